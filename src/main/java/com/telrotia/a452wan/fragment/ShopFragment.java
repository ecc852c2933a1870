/*
 * Hosts the shop screen: a header with the user's name, UID, avatar and points, over a tab bar and
 * a pager with shop, tasks and records pages. When logged in, initView fills the header from saved
 * preferences and builds the pager; when logged out, it shows a logged-out state and removes the
 * pager's adapter. Event bus messages keep the screen current: login and logout rerun initView, a
 * score change rewrites the points text, a completed task asks ScoreModel to refresh, and an
 * avatar change reloads the picture. Views are bound in onCreateView and released in
 * onDestroyView.
 */
package com.telrotia.a452wan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.telrotia.a452wan.R;
import com.telrotia.a452wan.activity.MainActivity;
import com.telrotia.a452wan.activity.MessageActivity;
import com.telrotia.a452wan.config.Constants;
import com.telrotia.a452wan.entry.EventBusEntry;
import com.telrotia.a452wan.utils.APPUtils;
import com.telrotia.a452wan.utils.ScoreModel;
import com.telrotia.a452wan.view.StatusView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopFragment extends BaseFragment {


    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.uid)
    TextView uid;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.message_lingdang)
    ImageView message;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.title_bar)
    LinearLayout title_bar;
    @BindView(R.id.status_view)
    StatusView status_view;
    Unbinder unbinder;

    /**
     * Gives outside code access to the message bell icon.
     */
    public ImageView getMes() {
        return message;
    }

    /**
     * Runs on the main thread, which the view updates below need; isUseEventBus returns true for
     * this.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntry entry) {
        switch (entry.getCode()) {
            case Constants.EVENT_SCORE_CHANGE:
                tvScore.setText("积分: " + ScoreModel.getScore());
                break;
            case Constants.EVENT_TASK_COMPLETE:
                // Only asks ScoreModel to refresh; the points text itself is set in the
                // score-change case.
                ScoreModel.refresh(mContext);
                break;
            case Constants.EVENT_LOGIN:
            case Constants.EVENT_LOGOUT:
                initView();
                break;
            case Constants.CHANGE_AVATAR:
                // Reads the avatar address saved in preferences and crops it to a circle, with a
                // placeholder while it loads.
                Glide.with(mContext)
                        .load(SPUtils.getInstance().getString("avatar"))
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.drawable.xfcs))
                        .into(ivAvatar);
                break;
        }
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            // When isShowTitleBar is false, the title bar and status view are both hidden; it
            // defaults to true, and without arguments both keep their layout visibility.
            title_bar.setVisibility(getArguments().getBoolean("isShowTitleBar", true) ? View.VISIBLE : View.GONE);
            status_view.setVisibility(getArguments().getBoolean("isShowTitleBar", true) ? View.VISIBLE : View.GONE);
        }
        // When logged out the pager loses its adapter, so the tabs stay empty until initView runs
        // again.
        if (APPUtils.isLogin()) {
            uid.setVisibility(View.VISIBLE);
            tvScore.setVisibility(View.VISIBLE);
            uid.setText("UID: " + SPUtils.getInstance().getString("uid"));
            name.setText("昵称: " + SPUtils.getInstance().getString("show_name"));
            Glide.with(mContext)
                    .load(SPUtils.getInstance().getString("avatar"))
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.drawable.xfcs))
                    .into(ivAvatar);
            ScoreModel.refresh(mContext);
            // A new pager adapter is built on each logged-in call, including each login event.
            setViewPager();
        } else {
            uid.setVisibility(View.GONE);
            tvScore.setVisibility(View.GONE);
            name.setText("未登录");
            Glide.with(mContext).load(R.drawable.xfcs).into(ivAvatar);
            viewPager.setAdapter(null);
        }
        title.setText("452wan商城");
    }

    private void setViewPager() {
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                // Titles are indexed by position in the same order as getItem, and a count of 3
                // keeps the position in range.
                return new String[]{"积分商城", "积分任务", "积分记录"}[position];
            }

            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new ScoreShopFra2();
                    case 1:
                        return ListFragment.newInstance(ListFragment.TYPE_TASKS);
                    case 2:
                        return new ScoreRecordFragment();
                }
                // Fallback for any position other than 0 to 2.
                return new Fragment();
            }

            @Override
            public int getCount() {
                return 3;
            }
        });
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class supplies the view, and binding it here is what makes the BindView fields
        // and the OnClick method work.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings once the view is gone, so the fields stop pointing at old views.
        unbinder.unbind();
    }

    @OnClick({R.id.iv_avatar, R.id.message_lingdang, R.id.score_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar:
                // Only a MainActivity host can switch to the user page; other hosts ignore the
                // tap.
                if (mContext instanceof MainActivity) {
                    ((MainActivity) mContext).selectUser();
                }
                break;
            case R.id.message_lingdang:
                startActivity(new Intent(mContext, MessageActivity.class));
                break;
            case R.id.score_rule:
                // Shows the points rule dialog with an empty tag.
                new ScoreRuleDialogF().show(getFragmentManager(), "");
                break;
        }
    }

    @Override
    protected boolean isUseEventBus() {
        // Returns true so the base class treats this fragment as an event bus user; onEvent
        // depends on that.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop;
    }

}
