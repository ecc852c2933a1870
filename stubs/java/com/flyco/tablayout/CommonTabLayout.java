// Stand-in for FlycoTabLayout's CommonTabLayout: a row of icon + title tabs with message badges.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class CommonTabLayout extends LinearLayout {
    private final ArrayList<CustomTabEntity> tabs = new ArrayList<>();
    private OnTabSelectListener listener;
    private int currentTab;
    private final int selectColor, unselectColor = Color.parseColor("#999999");

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedValue tv = new TypedValue();
        int attr = getResources().getIdentifier("colorAccent", "attr", context.getPackageName());
        boolean found = attr != 0 && context.getTheme().resolveAttribute(attr, tv, true);
        // This stub uses only the theme's colorAccent (else #333333) for the selected title and
        // #999999 for the others, and draws no indicator; the library takes colours, sizes and
        // indicator from its layout attributes.
        selectColor = found && tv.type >= TypedValue.TYPE_FIRST_COLOR_INT && tv.type <= TypedValue.TYPE_LAST_COLOR_INT
                ? tv.data : Color.parseColor("#333333");
    }

    private int dp(float v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setTabData(ArrayList<CustomTabEntity> data) {
        // In this stub an empty list just leaves no tabs, whereas the library throws
        // IllegalStateException for a null or empty list.
        tabs.clear();
        tabs.addAll(data);
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            FrameLayout tab = new FrameLayout(getContext());
            LinearLayout box = new LinearLayout(getContext());
            box.setOrientation(VERTICAL);
            box.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            box.addView(icon, new LayoutParams(dp(22), dp(22)));
            TextView title = new TextView(getContext());
            title.setText(tabs.get(i).getTabTitle());
            title.setTextSize(11);
            title.setGravity(Gravity.CENTER);
            box.addView(title);
            tab.addView(box, new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER));
            TextView msg = new TextView(getContext());
            msg.setTextColor(Color.WHITE);
            msg.setTextSize(10);
            msg.setGravity(Gravity.CENTER);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.parseColor("#FD481F"));
            bg.setCornerRadius(dp(9));
            msg.setBackground(bg);
            msg.setVisibility(GONE);
            tab.addView(msg, new FrameLayout.LayoutParams(-2, dp(18), Gravity.TOP | Gravity.CENTER_HORIZONTAL));
            final int position = i;
            tab.setOnClickListener(v -> {
                if (currentTab != position) {
                    setCurrentTab(position);
                    if (listener != null) listener.onTabSelect(position);
                } else if (listener != null) {
                    listener.onTabReselect(position);
                }
            });
            addView(tab, new LayoutParams(0, -1, 1));
        }
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout box = (LinearLayout) ((FrameLayout) getChildAt(i)).getChildAt(0);
            boolean selected = i == currentTab;
            ((ImageView) box.getChildAt(0)).setImageResource(selected
                    ? tabs.get(i).getTabSelectedIcon() : tabs.get(i).getTabUnselectedIcon());
            ((TextView) box.getChildAt(1)).setTextColor(selected ? selectColor : unselectColor);
        }
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    private TextView msgView(int position) {
        if (getChildCount() == 0) return null;
        return (TextView) ((FrameLayout) getChildAt(Math.min(position, getChildCount() - 1))).getChildAt(1);
    }

    // num <= 0 显示小红点, 大于 99 显示 99+
    public void showMsg(int position, int num) {
        TextView msg = msgView(position);
        if (msg == null) return;
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) msg.getLayoutParams();
        if (num <= 0) {
            msg.setText("");
            lp.width = lp.height = dp(8);
        } else {
            msg.setText(num > 99 ? "99+" : String.valueOf(num));
            msg.setPadding(dp(5), 0, dp(5), 0);
            msg.setMinWidth(dp(18));
            lp.width = -2;
            lp.height = dp(18);
        }
        msg.setVisibility(VISIBLE);
        msg.setLayoutParams(lp);
    }

    // 徽标相对图标右上角的偏移 (dp)
    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        TextView msg = msgView(position);
        if (msg == null) return;
        msg.setTranslationX(dp(11 + leftPadding));
        msg.setTranslationY(dp(2 - bottomPadding));
    }
}
