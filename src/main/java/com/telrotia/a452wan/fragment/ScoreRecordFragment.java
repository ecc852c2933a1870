/*
 * Shows two paged lists of score records, one per tab, each with its own adapter, page counter and
 * running total, in one RecyclerView inside a NestedScrollView. initView either reattaches a kept
 * adapter or wires pull-to-refresh and bottom-of-scroll loading and then makes the first request.
 * getData posts one page of 100 records. Its reply either builds a fresh adapter for page 1 or
 * appends to the existing one, then advances that tab's page counter. Tab clicks switch the type
 * field and swap adapters, and login, logout or task-complete events reset or drop the lists. The
 * type field decides which counters every method reads.
 */
package com.telrotia.a452wan.fragment;

import android.graphics.Color;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.telrotia.a452wan.R;
import com.telrotia.a452wan.adapter.ScoreGetRecordAdapter;
import com.telrotia.a452wan.config.Constants;
import com.telrotia.a452wan.entry.EventBusEntry;
import com.telrotia.a452wan.entry.ScoreRecord;
import com.telrotia.a452wan.utils.PostUtil;
import com.telrotia.a452wan.view.MyPullToRefresh;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScoreRecordFragment extends BaseFragment {
    @BindView(R.id.tv_xnsp)
    TextView tvXnsp;
    @BindView(R.id.tv_swsp)
    TextView tvSwsp;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.pull_to_refresh)
    MyPullToRefresh pullRefreshLayout;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.tv_more)
    TextView tv_more;
    @BindView(R.id.scroll_view)
    NestedScrollView nestedScrollView;

    /**
     * Adapters outlive the view: initView reattaches them when the fragment's view is rebuilt, and
     * only logout sets them back to null.
     */
    private ScoreGetRecordAdapter type1Adapter;
    private ScoreGetRecordAdapter type2Adapter;
    /**
     * Next page to request for each tab; a value of 1 means the reply replaces the adapter instead
     * of appending to it.
     */
    private int type1page = 1;
    private int type2page = 1;
    /**
     * Running totals taken from the server's amount field on each reply and shown in the tip line.
     */
    private int type1Score = 0;
    private int type2Score= 0;
    /**
     * Active tab, 1 or 2; every else branch treats any value other than 1 as tab 2.
     */
    private int type = 1;
    /**
     * Starts true, is set true by each request and false when that request answers or fails, so
     * the scroll listener skips loading while a request is in flight.
     */
    private boolean isLoading = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_score_shop;
    }

    @Override
    protected void initView() {
        tv_more.setBackgroundColor(Color.TRANSPARENT);
        // An adapter kept from an earlier view for the active tab is just reattached, and no new
        // request is made.
        if(type == 1 && type1Adapter != null){
            recyclerView.setAdapter(type1Adapter);
        } else if(type == 2 && type2Adapter != null){
            recyclerView.setAdapter(type2Adapter);
        } else{
            tvXnsp.setText("获取记录");
            tvSwsp.setText("兑换记录");
            tip.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            pullRefreshLayout.setOnPullListener(new QMUIPullRefreshLayout.OnPullListener() {
                @Override
                public void onMoveTarget(int offset) {

                }

                @Override
                public void onMoveRefreshView(int offset) {

                }

                @Override
                public void onRefresh() {
                    // Refresh restarts only the active tab at page 1, so its reply builds a new
                    // adapter in place of the old one.
                    isLoading = false;
                    if(type == 1){
                        type1page = 1;
                    } else {
                        type2page = 1;
                    }
                    getData();
                }
            });
            // Fires only at the exact bottom, where scrollY equals the content height minus the
            // viewport height, e.g. 1800 - 600 = 1200.
            nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                // the page counters already point at the next page after each successful load, so
                // no page is asked for while one is still loading
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && canloadMore() && !isLoading) {
                    getData();
                }
            });
            getData();
        }
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntry entry){
        // Logout empties and drops both adapters, so the next selectTab or initView builds new
        // ones and loads from page 1.
        if(entry.getCode() == Constants.EVENT_LOGOUT){
            if(type1Adapter != null){
                type1Adapter.clear();
            }
            if(type2Adapter != null){
                type2Adapter.clear();
            }
            type2Adapter = null;
            type1Adapter = null;
        }
        // Login and task-complete reload only the active tab from page 1; the other tab keeps its
        // pages until it is refreshed or logout drops it.
        if(entry.getCode() == Constants.EVENT_LOGIN || entry.getCode() == Constants.EVENT_TASK_COMPLETE){
            if(type == 1){
                type1Score = 0;
                type1page = 1;
            } else {
                type2Score = 0;
                type2page = 1;
            }
            getData();
        }
    }

    /**
     * A list whose size is a whole multiple of the page size 100 may have more: 200 items gives
     * true, while 150 gives false because the last page came back short. A tab without an adapter
     * never loads more.
     */
    private boolean canloadMore(){
        if(type == 1){
            if(type1Adapter == null){
                return false;
            }
            return type1Adapter.getItemCount() % 100 == 0;
        } else{
            if(type2Adapter == null){
                return false;

            }
            return type2Adapter.getItemCount() % 100 == 0;
        }
    }

    /**
     * The type field is set before selectTab runs, because selectTab reads it to pick the adapter,
     * counters and total.
     */
    @OnClick({R.id.tv_swsp, R.id.tv_xnsp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_swsp:
                type = 2;
                selectTab(tvSwsp, tvXnsp);
                tip.setTextColor(Color.parseColor("#FF3737"));
                break;
            case R.id.tv_xnsp:
                type = 1;
                selectTab(tvXnsp, tvSwsp);
                tip.setTextColor(Color.parseColor("#FFAC37"));
                break;
        }
    }

    /**
     * Requests the next page of 100 records for the current type. The response goes to the type
     * that asked for it, and is shown only while that tab is still active.
     */
    private void getData(){
        final int type = this.type;
        isLoading = true;
        PostUtil.Builder(mContext)
                .setPullRefreshLayout(pullRefreshLayout)
                .url("/?ct=azshop&ac=getIntegralLog")
                .add("type", type + "")
                .add("limit", "100")
                .setFailedCallBack((message, code, data) -> {
                    isLoading = false;
                    if(!canloadMore() && tv_more != null){
                        tv_more.setText("--- 没有更多了 ---");
                    }
                })
                .add("page", (type == 1 ? type1page : type2page) + "")
                .post(response -> {
                    isLoading = false;
                    // The reply carries the page's records in its list and that type's running
                    // total in its amount.
                    ScoreRecord result = new Gson().fromJson(response, ScoreRecord.class);
                    if(type == 1){
                        // Page 1 replaces the adapter, which also discards the empty placeholder
                        // that selectTab installs. Later pages append, and each reply moves the
                        // counter on, so 1 becomes 2, then 3.
                        if(type1page == 1){
                            type1Adapter = new ScoreGetRecordAdapter(mContext, result.getList(), type);
                            // The new adapter is attached only if the user is still on this tab;
                            // otherwise selectTab attaches it when that tab is chosen.
                            if(recyclerView != null && this.type == type) recyclerView.setAdapter(type1Adapter);
                        } else{
                            type1Adapter.addAll(result.getList());
                        }
                        type1Score = result.getAmount();
                        type1page++;
                        if(tip != null && this.type == type) tip.setText("累计获取积分" + type1Score);
                    }
                    if(type == 2){
                        if(type2page == 1){
                            type2Adapter = new ScoreGetRecordAdapter(mContext, result.getList(), type);
                            if(recyclerView != null && this.type == type) recyclerView.setAdapter(type2Adapter);
                        } else{
                            type2Adapter.addAll(result.getList());
                        }
                        type2Score = result.getAmount();
                        type2page++;
                        if(tip != null && this.type == type) tip.setText("累计兑换积分" + type2Score);
                    }
                    // The no-more label is judged for the active tab, using list sizes after this
                    // page has been added.
                    if(!canloadMore() && tv_more != null){
                        tv_more.setText("--- 没有更多了 ---");
                    }
                });

    }

    /**
     * Colours the chosen tab and shows its total. If that tab has no adapter yet, it installs an
     * empty one and requests page 1, whose reply then replaces it.
     */
    private void selectTab(TextView select, TextView notSelect){
        select.setBackgroundColor(Color.parseColor("#FFD191"));
        select.setTextColor(Color.WHITE);
        notSelect.setBackgroundColor(Color.WHITE);
        notSelect.setTextColor(Color.parseColor("#666666"));

        if(type == 1) {
            tip.setText("累计获取积分: " + type1Score);
            if(type1Adapter == null){
                type1page = 1;
                type1Adapter = new ScoreGetRecordAdapter(mContext, new ArrayList<>(), type);
                getData();
            }
            recyclerView.setAdapter(type1Adapter);
        } else{
            tip.setText("累计兑换积分: " + type2Score);
            if(type2Adapter == null){
                type2page = 1;
                type2Adapter = new ScoreGetRecordAdapter(mContext, new ArrayList<>(), type);
                getData();
            }
            recyclerView.setAdapter(type2Adapter);
        }
    }
}
