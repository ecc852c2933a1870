// Stand-in for QMUI's QMUITipDialog: a small dark dialog with a spinner and a tip.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class QMUITipDialog extends Dialog {

    public QMUITipDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public static class Builder {
        public static final int ICON_TYPE_NOTHING = 0;
        public static final int ICON_TYPE_LOADING = 1;
        public static final int ICON_TYPE_SUCCESS = 2;
        public static final int ICON_TYPE_FAIL = 3;
        public static final int ICON_TYPE_INFO = 4;
        private final Context context;
        private int iconType = ICON_TYPE_NOTHING;
        private CharSequence tipWord;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setIconType(int iconType) {
            this.iconType = iconType;
            return this;
        }

        public Builder setTipWord(CharSequence tipWord) {
            this.tipWord = tipWord;
            return this;
        }

        public QMUITipDialog create() {
            QMUITipDialog dialog = new QMUITipDialog(context);
            float d = context.getResources().getDisplayMetrics().density;
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            box.setMinimumWidth((int) (120 * d));
            box.setPadding((int) (16 * d), (int) (16 * d), (int) (16 * d), (int) (16 * d));
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0xE0000000);
            bg.setCornerRadius(12 * d);
            box.setBackground(bg);
            // A plain ProgressBar takes the place of QMUI's own loading view, and the text glyphs
            // below take the place of its success, fail and info images.
            if (iconType == ICON_TYPE_LOADING) box.addView(new ProgressBar(context));
            else if (iconType > ICON_TYPE_LOADING) {
                TextView icon = new TextView(context);
                icon.setText(iconType == ICON_TYPE_SUCCESS ? "\u2714" : iconType == ICON_TYPE_FAIL ? "\u2716" : "!");
                icon.setTextSize(32);
                icon.setTextColor(Color.WHITE);
                box.addView(icon);
            }
            if (tipWord != null && tipWord.length() > 0) {
                TextView tv = new TextView(context);
                tv.setText(tipWord);
                tv.setTextColor(Color.WHITE);
                tv.setGravity(Gravity.CENTER);
                tv.setPadding(0, (int) (8 * d), 0, 0);
                box.addView(tv);
            }
            dialog.setContentView(box);
            return dialog;
        }
    }
}
