/*
 * Hosts a five-tab pager of ListFragment pages under a title bar with a message icon. initView
 * builds the pager adapter, links the TabLayout to it and opens the tab stored in the static
 * currentIndex. The gift and activity EventBus events later move the pager to currentIndex, so
 * whoever posts them is expected to set that field first. The message icon opens MessageActivity
 * through the base class's login check. Views are bound in onCreateView and unbound in
 * onDestroyView.
 */
package com.telrotia.a452wan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telrotia.a452wan.R;
import com.telrotia.a452wan.activity.MessageActivity;
import com.telrotia.a452wan.config.Constants;
import com.telrotia.a452wan.entry.EventBusEntry;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsFragment extends BaseFragment {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.message_lingdang)
    ImageView message;
    /**
     * Static and public, so it is shared by every instance and can be set from other classes
     * before the fragment is built or an event is posted.
     */
    public static int currentIndex;
    Unbinder unbinder;


    public  ImageView getMes(){
        return message;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        // The five titles also fix the page count, through getCount.
        String[] titles = new String[]{"礼包", "资讯", "公告", "攻略", "活动"};
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                // Maps each tab position to a list type: position 1 uses TYPE_NEW_LIST, position 0
                // passes 1, and positions 2 to 4 pass their own index, so tab 3 gets type 3.
                if (i==1){
                    return ListFragment.newInstance(ListFragment.TYPE_NEW_LIST);
                }else if (i==0){
                    return ListFragment.newInstance(i+1);
                }else {
                    return ListFragment.newInstance(i);
                }

            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                // position stays below titles.length, because getCount returns that same length.
                return titles[position];
            }

            @Override
            public int getCount() {
                return titles.length;
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        // Opens the tab chosen before the view existed; the default 0 opens the first tab.
        viewPager.setCurrentItem(currentIndex);
        this.title.setText("452wan资讯");
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntry entry) {
        switch (entry.getCode()) {
            case Constants.EVENT_SELECT_GIFT:
                // Posting runs the smooth page change on a later pass of the main looper rather
                // than inside the event dispatch.
                new Handler().post(() -> {
                    viewPager.setCurrentItem(currentIndex, true);
                });
                break;
            // Handled the same as the gift event: both only select currentIndex.
            case Constants.EVENT_SELECT_ACTIVITY:
                new Handler().post(() -> {
                    viewPager.setCurrentItem(currentIndex, true);
                });
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater,container,savedInstanceState);
        // Binds the view returned by BaseFragment.onCreateView, whose layout comes from
        // getLayoutId.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @OnClick(R.id.message_lingdang)
    public void onViewClicked() {
        // MessageActivity is started from the action handed to checkLogin, not directly.
        checkLogin(() -> {
            Intent intent = new Intent(mContext, MessageActivity.class);
            startActivity(intent);
        },-1);

    }
}
