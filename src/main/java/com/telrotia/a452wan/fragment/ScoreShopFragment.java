/*
 * Shows a points shop with two lists, virtual goods and real goods, in one RecyclerView inside a
 * NestedScrollView, and two tab labels switch between them. The field type picks the active list
 * (1 virtual, 2 real), and each list keeps its own adapter and its own next page number. initView
 * wires pull-to-refresh, which resets the active page to 1, and a bottom-of-scroll listener that
 * asks for the next page. getVitual and getReal post a paged request, then replace or extend their
 * adapter. A tab tap sets type before select runs, since select branches on it.
 */
package com.telrotia.a452wan.fragment;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.telrotia.a452wan.R;
import com.telrotia.a452wan.activity.GiftDetailAct;
import com.telrotia.a452wan.entry.RealShop;
import com.telrotia.a452wan.entry.VirtualShop;
import com.telrotia.a452wan.utils.PostUtil;
import com.telrotia.a452wan.view.MyPullToRefresh;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ScoreShopFragment extends BaseFragment {

    /**
     * Next page to request for each list; it starts at 1 and rises by one after every response, so
     * a value of 1 means the next answer replaces that list.
     */
    private int type1page = 1;
    private int type2page = 1;
    @BindView(R.id.pull_to_refresh)
    MyPullToRefresh pullRefreshLayout;
    @BindView(R.id.tv_swsp)
    TextView tvSwsp;
    @BindView(R.id.tv_xnsp)
    TextView tvXnsp;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.scroll_view)
    NestedScrollView scroll_view;
    private VitualAdapter vitualAdapter;
    private RealAdapter realAdapter;
    /**
     * Active list, 1 for virtual goods and 2 for real goods; the listeners, select, canloadMore
     * and both response handlers read it.
     */
    private int type = 1;
    @BindView(R.id.tv_more)
    TextView tv_more;

    @Override
    protected void initView() {
        // On a later call where the active list's adapter already exists, only that adapter is
        // reattached and the listeners are not set again.
        if (type == 1) {
            if (vitualAdapter != null) {
                recyclerView.setAdapter(vitualAdapter);
                return;
            }
        }
        if (type == 2) {
            if (realAdapter != null) {
                recyclerView.setAdapter(realAdapter);
                return;
            }
        }
        //设置下拉监听
        pullRefreshLayout.setOnPullListener(new QMUIPullRefreshLayout.OnPullListener() {
            @Override
            public void onMoveTarget(int offset) {
            }

            @Override
            public void onMoveRefreshView(int offset) {
            }

            @Override
            public void onRefresh() {
                if (type == 1) {
                    // Resetting the page to 1 makes the response build a fresh adapter instead of
                    // appending to the old one.
                    type1page = 1;
                    getVitual();
                } else {
                    type2page = 1;
                    getReal();
                }
            }
        });
        //设置加载更多
        scroll_view.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // True only at the exact bottom: with content 2400 px tall in a 1600 px viewport, this
            // fires when scrollY is 800.
            if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && canloadMore()) {
                if (type == 1) {
                    getVitual();
                } else {
                    getReal();
                }
            }
        });
        //第一次进入加载虚拟商品
        getVitual();
    }

    //每页10条，数量是10的倍数时才可能还有更多
    private boolean canloadMore() {
        // Counts cover every page loaded so far: 20 items gives true and 17 gives false, while an
        // empty adapter counts as 0 and also gives true.
        if (type == 1) {
            return vitualAdapter.getItemCount() % 10 == 0;
        } else {
            return realAdapter.getItemCount() % 10 == 0;
        }
    }

    @OnClick({R.id.tv_swsp, R.id.tv_xnsp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_swsp://实物
                // type is set before select, which reads it to choose which list to show or load.
                type = 2;
                select(tvSwsp, tvXnsp);
                break;
            case R.id.tv_xnsp://虚拟
                type = 1;
                select(tvXnsp, tvSwsp);
                break;
        }
    }

    private void select(TextView selected, TextView unselected) {
        selected.setBackgroundColor(Color.parseColor("#FFD191"));
        selected.setTextColor(Color.WHITE);
        unselected.setBackgroundColor(Color.WHITE);
        unselected.setTextColor(Color.parseColor("#666666"));
        if (type == 1) {
            // On the first visit to this tab, loading starts and an empty adapter fills the field
            // so that later taps take the else branch; the page-1 response then replaces it.
            if (vitualAdapter == null) {
                getVitual();
                vitualAdapter = new VitualAdapter(new ArrayList<>());
            } else {//不是第一次点击
                // Virtual goods use a one-column list, and the layout manager is set again each
                // time because the real tab swaps in a two-column grid.
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerView.setAdapter(vitualAdapter);
            }

            // The more label gets a white background on the virtual tab and a transparent one on
            // the real tab.
            tv_more.setBackgroundColor(Color.WHITE);
        } else {
            tv_more.setBackgroundColor(Color.TRANSPARENT);
            if (realAdapter == null) {
                getReal();
                realAdapter = new RealAdapter(new ArrayList<>());
            } else {
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
                recyclerView.setAdapter(realAdapter);
            }
        }
    }

    /**
     * Binds virtual goods rows: game name and goods name joined by a hyphen, trimmed info, points
     * price, icon, and a stock bar whose width and colour follow the inventory-to-total ratio.
     */
    public class VitualAdapter extends BaseQuickAdapter<VirtualShop.ListBean, BaseViewHolder> {

        public VitualAdapter(@Nullable List<VirtualShop.ListBean> data) {
            super(R.layout.list_item_real, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, VirtualShop.ListBean item) {
            // The view with id a shows only on the row whose item comes first in the data list.
            helper.setVisible(R.id.a, getData().indexOf(item) == 0);
            helper.setText(R.id.name, item.getGame_name() + "-" + item.getGoods_name());
            helper.setText(R.id.info, item.getGoods_info().trim());
            helper.setText(R.id.score, item.getIntegral_amount() + "积分");
            View view = helper.getView(R.id.view);
            // Both values are strings parsed as floats; inventory 30 and total 100 give a ratio of
            // 0.3.
            float v = Float.parseFloat(item.getInventory()) / Float.parseFloat(item.getTotal());
            //设置进度条
            if (v > 0.1 && v < 0.6) {
                view.setBackgroundColor(Color.parseColor("#FFAC37"));
                helper.setTextColor(R.id.percent, Color.parseColor("#FFAC37"));
            } else if (v >= 0.6 && v <= 1) {
                view.setBackgroundColor(Color.parseColor("#2DDD50"));
                helper.setTextColor(R.id.percent, Color.parseColor("#2DDD50"));
            } else {
                view.setBackgroundColor(Color.RED);
                helper.setTextColor(R.id.percent, Color.RED);
            }
            // Bar width scales a 200 dp track, so a ratio of 0.3 gives the pixel size of 60 dp.
            view.getLayoutParams().width = (int) (ConvertUtils.dp2px(200) * v);
            // The int cast truncates: a ratio of 0.456 shows as 45%.
            helper.setText(R.id.percent, (int) (v * 100) + "%");
            Glide.with(mContext).load(item.getGoods_icon()).into((ImageView) helper.getView(R.id.image));
            // A total of 0 makes the division give Infinity or NaN, so this block runs last and
            // overrides the bar to zero width, red, and 0%.
            if (item.getTotal().equals("0")) {
                view.setBackgroundColor(Color.RED);
                helper.setTextColor(R.id.percent, Color.RED);
                view.getLayoutParams().width = 0;
                helper.setText(R.id.percent, 0 + "%");
            }
        }
    }

    /**
     * Page 1 replaces the adapter and, while this tab shows, sets a linear layout. Later pages
     * append to the existing adapter.
     */
    private void getVitual() {
        PostUtil.Builder(mContext)
                .url("/?ct=azshop&ac=getVirtualGoodsList")
                .add("limit", "10")
                .setPullRefreshLayout(pullRefreshLayout)
                .add("page", type1page + "")
                .post(json -> {
                    VirtualShop shop = new Gson().fromJson(json, VirtualShop.class);
                    if (type1page == 1) {
                        // a late answer while the real tab shows leaves that tab's list in place
                        if (type == 1) recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                        vitualAdapter = new VitualAdapter(shop.getList());
                        if (type == 1) recyclerView.setAdapter(vitualAdapter);
                    } else {
                        vitualAdapter.addData(shop.getList());
                    }
                    // Incremented after the page is handled, so a refresh that set it to 1 leaves
                    // it at 2 for the next scroll load.
                    type1page++;
                    // With this tab showing: page 1 returns 10 items, the count is 10 and the
                    // label reads loading; page 2 returns 7, the count is 17 and it reads no more.
                    if (shop.getList().size() == 0) {
                        tv_more.setText("--- 没有更多了 ---");
                    } else {
                        if (canloadMore()) {
                            tv_more.setText("加载中...");
                        } else {
                            tv_more.setText("--- 没有更多了 ---");
                        }
                    }
                    // Set after every response because page 1 creates a new adapter; the clicked
                    // position indexes the adapter's data to find the id opened in GiftDetailAct.
                    vitualAdapter.setOnItemClickListener((adapter, view, position) -> {
                        VirtualShop.ListBean listBean = vitualAdapter.getData().get(position);
                        GiftDetailAct.start(mContext, listBean.getId());
                    });
                });
    }

    /**
     * Binds real goods cells with goods name, points price and icon; they appear in a two-column
     * grid.
     */
    public class RealAdapter extends BaseQuickAdapter<RealShop.ListBean, BaseViewHolder> {

        public RealAdapter(@Nullable List<RealShop.ListBean> data) {
            super(R.layout.list_item_virtual, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RealShop.ListBean item) {
            helper.setText(R.id.name, item.getGoods_name());
            helper.setText(R.id.score, item.getIntegral_amount() + "积分");
            Glide.with(mContext).load(item.getGoods_icon()).into((ImageView) helper.getView(R.id.image));
        }
    }

    /**
     * Same paging as getVitual, for real goods: page 1 replaces realAdapter and sets a two-column
     * grid only while type is 2, later pages append, and the page counter and the more label
     * update the same way.
     */
    private void getReal() {
        PostUtil.Builder(mContext)
                .add("page", type2page + "")
                .add("limit", "10")
                .setPullRefreshLayout(pullRefreshLayout)
                .url("/?ct=azshop&ac=getRealGoodsList")
                .post(json -> {
                    RealShop shop = new Gson().fromJson(json, RealShop.class);
                    if (type2page == 1) {
                        if (type == 2) recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
                        realAdapter = new RealAdapter(shop.getList());
                        if (type == 2) recyclerView.setAdapter(realAdapter);
                    } else {
                        realAdapter.addData(shop.getList());
                    }
                    type2page++;
                    if (shop.getList().size() == 0) {
                        tv_more.setText("--- 没有更多了 ---");
                    } else {
                        if (canloadMore()) {
                            tv_more.setText("加载中...");
                        } else {
                            tv_more.setText("--- 没有更多了 ---");
                        }
                    }
                    realAdapter.setOnItemClickListener((adapter, view, position) -> {
                        RealShop.ListBean listBean = realAdapter.getData().get(position);
                        GiftDetailAct.start(mContext, listBean.getId());
                    });
                });
    }

    @Override
    protected int getLayoutId() {
        // Layout resource this fragment gives its base class.
        return R.layout.fragment_score_shop;
    }

}
