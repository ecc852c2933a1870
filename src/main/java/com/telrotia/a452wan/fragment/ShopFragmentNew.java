/*
 * Shows the store screen, with a three-page score pager, a score label and a message bell, and
 * keeps them in step with the login state through the event bus. initView builds the screen from
 * the current login state and runs again on login and logout events, so each step in it has to
 * tolerate repeat calls. A score change reaches the screen as an event, which onEvent turns into a
 * Handler message with what = 31; the handler then writes ScoreModel's value into tvScore2. Each
 * of the three image tabs switches the score pager and marks itself as chosen by taking zero
 * padding, while the other two get eight.
 */
package com.telrotia.a452wan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.telrotia.a452wan.R;
import com.telrotia.a452wan.activity.MessageActivity;
import com.telrotia.a452wan.config.Constants;
import com.telrotia.a452wan.entry.EventBusEntry;
import com.telrotia.a452wan.utils.APPUtils;
import com.telrotia.a452wan.utils.ScoreModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopFragmentNew extends BaseFragment {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.jf_view_pager)
    ViewPager jfViewPager;
    @BindView(R.id.title_bar)
    LinearLayout title_bar;

    @BindView(R.id.tv_score_2)
    TextView tvScore2;
    @BindView(R.id.jfsc_image)
    ImageView jfscImage;
    @BindView(R.id.jfjl_image)
    ImageView jfjlImage;
    @BindView(R.id.jfrw_image)
    ImageView jfrwImage;
    /**
     * Set in onCreateView and used once in onDestroyView to release the bindings.
     */
    Unbinder unbinder;
    /**
     * Padding in pixels for the two unselected tab icons, while padding_b (zero) gives the
     * selected icon the whole of its view's area.
     */
    int padding_s = 8;
    int padding_b = 0;
    @BindView(R.id.message_lingdang)
    ImageView message;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_new;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        title.setText("452wan商城");

        // Arguments are optional: without them the title bar keeps its layout visibility, and a
        // missing isShowTitleBar key counts as true, so it shows.
        if (getArguments() != null) {
            title_bar.setVisibility(getArguments().getBoolean("isShowTitleBar", true) ? View.VISIBLE : View.GONE);
        }
        // When logged out, the score is hidden and jfViewPager has no adapter.
        if (APPUtils.isLogin()) {
            tvScore2.setVisibility(View.VISIBLE);

            // The label is not written here; only the handler below sets its text, once a
            // score-change event arrives.
            ScoreModel.refresh(mContext);
            // Each call installs a fresh adapter, so logging in again replaces the pager's pages.
            setJfViewPager();
        } else {
            tvScore2.setVisibility(View.GONE);
            jfViewPager.setAdapter(null);
        }

        // A new handler replaces the previous one on every initView call; it is tied to the
        // calling thread's looper, which is the main thread when onEvent (ThreadMode.MAIN)
        // triggers it.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                LogUtils.e("当前积分：" + ScoreModel.getScore());
                // Only code 31, the value onEvent sends for a score change, updates the label;
                // returning false lets Handler run its own handleMessage afterwards.
                if (message.what == 31) {
                    tvScore2.setText(ScoreModel.getScore() + "");
                }
                return false;
            }
        });

        // Start with the first icon marked, matching page 0, which the pager shows by default.
        jfscImage.setPadding(padding_b, padding_b, padding_b, padding_b);
        jfjlImage.setPadding(padding_s, padding_s, padding_s, padding_s);
        jfrwImage.setPadding(padding_s, padding_s, padding_s, padding_s);
    }

    @OnClick({R.id.score_rule, R.id.jfjl_image, R.id.jfrw_image, R.id.jfsc_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.score_rule:

                // Shown through this fragment's manager with an empty tag.
                new ScoreRuleDialogF().show(getFragmentManager(), "");


                break;
            // Icons map to pages in getItem's order: jfsc to 0 (ScoreShopFra2New), jfrw to 1 (task
            // list), jfjl to 2 (ScoreRecordFragment).
            case R.id.jfsc_image:
                jfViewPager.setCurrentItem(0);
                jfscImage.setPadding(padding_b, padding_b, padding_b, padding_b);
                jfjlImage.setPadding(padding_s, padding_s, padding_s, padding_s);
                jfrwImage.setPadding(padding_s, padding_s, padding_s, padding_s);
                break;
            case R.id.jfrw_image:
                jfViewPager.setCurrentItem(1);
                jfrwImage.setPadding(padding_b, padding_b, padding_b, padding_b);
                jfscImage.setPadding(padding_s, padding_s, padding_s, padding_s);
                jfjlImage.setPadding(padding_s, padding_s, padding_s, padding_s);
                break;
            case R.id.jfjl_image:
                jfViewPager.setCurrentItem(2);
                jfjlImage.setPadding(padding_b, padding_b, padding_b, padding_b);
                jfscImage.setPadding(padding_s, padding_s, padding_s, padding_s);
                jfrwImage.setPadding(padding_s, padding_s, padding_s, padding_s);
                break;
        }
    }

    @OnClick(R.id.message_lingdang)
    public void onViewClicked() {
        // The bell has its own no-argument handler, separate from onViewClicked(View); the binding
        // class wires each id to one of the two.
        checkLogin(() -> startActivity(new Intent(mContext, MessageActivity.class)), -1);
    }

    /**
     * Returns the bound bell view; it is null before binding and again after onDestroyView.
     */
    public ImageView getMes() {
        return message;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills every @BindView field and attaches the click listeners; no bound field may be used
        // before this.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields and listeners; a second unbind on the same binder throws
        // IllegalStateException.
        unbinder.unbind();
    }

    private void setJfViewPager() {
        // FragmentPagerAdapter calls getItem only when the child manager holds no page for that
        // position yet, so each position is built once per adapter.
        jfViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                switch (i) {
                    case 0:
                        return new ScoreShopFra2New();
                    case 1:
                        return ListFragment.newInstance(ListFragment.TYPE_TASKS);
                    case 2:
                        return new ScoreRecordFragment();
                    default:
                        // Never reached while getCount returns 3; the blank fragment only keeps
                        // the return non-null.
                        return new Fragment();
                }
            }

            @Override
            public int getCount() {
                return 3;
            }
        });
    }

    /**
     * Assigned in initView and replaced on each of its calls.
     */
    private Handler handler;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntry event) {
        switch (event.getCode()) {
            // Login and logout both rebuild through initView, which rereads APPUtils.isLogin to
            // choose the visible state.
            case Constants.EVENT_LOGIN:
                initView();
                break;
            case Constants.EVENT_LOGOUT:
                initView();
                break;
            case Constants.EVENT_TASK_COMPLETE:
                ScoreModel.refresh(mContext);
                break;
            // The label update goes through the handler as a message, so it runs on a later pass
            // of the main looper, not inside this event call.
            case Constants.EVENT_SCORE_CHANGE:
                LogUtils.e("当前积分1：" + ScoreModel.getScore());
                Message message = new Message();
                message.what = 31;
                handler.sendMessage(message);
                break;
        }
    }
}
