/*
 * Shows a game's posts under three tabs in one RecyclerView; each tab sends its own POST to the
 * same news endpoint and replaces the list's adapter with the result. The game id passes from
 * newInstance through the arguments Bundle into game_id in onCreate, and every request sends it as
 * shouyou_id. Tabs 0 and 1 parse a NoticeEntry for NoticeAdapter, with tab 1 switched to news
 * mode. Tab 2 parses an ActivityEntry for ActivityAdapter.
 */
package com.telrotia.a452wan.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.telrotia.a452wan.R;
import com.telrotia.a452wan.adapter.ActivityAdapter;
import com.telrotia.a452wan.adapter.NoticeAdapter;
import com.telrotia.a452wan.entry.ActivityEntry;
import com.telrotia.a452wan.entry.NoticeEntry;
import com.telrotia.a452wan.utils.PostUtil;

//公告
public class TabNoticeFragment extends BaseFragment {

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.tab_recyclerview)
    RecyclerView recyclerview;
    /**
     * Read in onCreate; it is null if the arguments lack a game_id key.
     */
    String game_id;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Needs an arguments Bundle, so instances should come from newInstance.
        game_id = arguments.getString("game_id");
    }

    /**
     * Stores the id under the game_id key that onCreate reads back.
     */
    public static TabNoticeFragment newInstance(String param1) {
        TabNoticeFragment fragment = new TabNoticeFragment();
        Bundle args = new Bundle();
        args.putString("game_id", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.message_layout;
    }

    @Override
    protected void initView() {

        // Tab positions 0, 1 and 2 match the switch cases below. Tabs are added before the
        // listener, so the automatic first selection fires no callback. That is why the notice
        // list is requested explicitly below.
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mTabLayout.addTab(mTabLayout.newTab().setText("公告"));
        mTabLayout.addTab(mTabLayout.newTab().setText("资讯"));
        mTabLayout.addTab(mTabLayout.newTab().setText("活动"));
        PostUtil.Builder(getActivity()).url("/?ct=aznews&ac=getNewsPageList").setShowloading(false)
                .add("type", "5").add("shouyou_id", game_id).post((object) -> {
            NoticeEntry entry = new Gson().fromJson(object, NoticeEntry.class);

            recyclerview.setAdapter(new NoticeAdapter(getActivity(), entry.getList()));
        });
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LogUtils.e("tab:" + tab.getPosition());
                switch (tab.getPosition()) {
                    case 0:
                        PostUtil.Builder(getContext()).url("/?ct=aznews&ac=getNewsPageList").setShowloading(false)
                                .add("type", "5").add("shouyou_id", game_id).post((object) -> {
                            //公告
                            NoticeEntry entry = new Gson().fromJson(object, NoticeEntry.class);
                            recyclerview.setAdapter(new NoticeAdapter(getContext(), entry.getList()));
                        });
                        break;
                    case 1:
                        // News differs from the notice tab by type 1 and the extra is_all=1, and
                        // its adapter is switched to news mode with setNews(true).
                        PostUtil.Builder(getContext()).url("/?ct=aznews&ac=getNewsPageList").setShowloading(false)
                                .add("type", "1").add("is_all", "1").add("shouyou_id", game_id).post((object) -> {
                            //资讯
                            NoticeEntry entry = new Gson().fromJson(object, NoticeEntry.class);
                            NoticeAdapter adapter = new NoticeAdapter(getContext(), entry.getList());
                            adapter.setNews(true);
                            recyclerview.setAdapter(adapter);
                        });
                        break;
                    case 2:
                        PostUtil.Builder(getContext()).url("/?ct=aznews&ac=getNewsPageList").setShowloading(false)
                                .add("type", "3").add("shouyou_id", game_id).post((object) -> {
                            //活动
                            ActivityEntry entry = new Gson().fromJson(object, ActivityEntry.class);
                            // If the bound view was cleared before the reply arrived, nothing is
                            // shown.
                            if (recyclerview == null) return;
                            // The fragment itself is handed to the adapter together with the
                            // parsed list.
                            recyclerview.setAdapter(new ActivityAdapter(getContext(), entry.getList(),
                                    TabNoticeFragment.this));
                        });
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting does nothing, so tapping the current tab does not reload its list.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
