/*
 * Shows a points-shop screen: an auto-playing image banner above an expandable category list, with
 * a RecyclerView of goods for the chosen category. On the first initView it posts a banner request
 * and a category request, and the category reply builds the list adapter and loads goods for the
 * first entry. Clicks on groups or children call getList with the chosen id and the group's title.
 * The title picks the adapter and layout that show the goods, and listType drops replies to
 * earlier requests.
 */
package com.telrotia.a452wan.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrotia.a452wan.R;
import com.telrotia.a452wan.activity.WebViewActivity;
import com.telrotia.a452wan.adapter.MyExtendableListViewAdapter;
import com.telrotia.a452wan.adapter.RealAdapter;
import com.telrotia.a452wan.adapter.ScoreShop2Adapter;
import com.telrotia.a452wan.adapter.VitualAdapter;
import com.telrotia.a452wan.entry.Catalog;
import com.telrotia.a452wan.entry.ScoreShop2;
import com.telrotia.a452wan.entry.ScoreShopBanner;
import com.telrotia.a452wan.utils.APPUtils;
import com.telrotia.a452wan.utils.PostUtil;
import com.stx.xhb.xbanner.XBanner;

import java.util.List;

public class ScoreShopFra2 extends BaseFragment {
    @BindView(R.id.banner)
    XBanner banner;
    @BindView(R.id.expand_list_view)
    ExpandableListView expandableListView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    Unbinder unbinder;
    /**
     * Set after the first initView so the banner and category requests run once per fragment
     * instance; later initView calls only redo sizing and listeners.
     */
    private boolean isInit;

    /**
     * Created anew by each category reply; the list has no rows to click until it is set, and the
     * click listeners read groups and children from it.
     */
    private MyExtendableListViewAdapter myExtendableListViewAdapter;
    // the category asked for last; an earlier one that answers late is not shown
    private String listType;

    @Override
    protected int getLayoutId() {
        return R.layout.fra_score_shop_2;
    }

    @Override
    protected void initView() {
        // Banner height keeps a 2.448:1 ratio over the screen width minus 24dp, then adds 8dp. For
        // example, a 1080px screen at density 3 gives (1080 − 72) / 2.448 ≈ 411 after the int
        // cast, plus 24 = 435px.
        int height = (int) ((ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(24)) / 2.448) + ConvertUtils.dp2px(8);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        banner.setLayoutParams(layoutParams);

        // Each banner page casts its model to ScoreShopBanner and its view to ImageView, then
        // loads the image with a corner value of 12.
        banner.loadImage((banner, model, view, position) ->  APPUtils.loadCornerImage(mContext, ((ScoreShopBanner) model).getImg(),12, (ImageView) view));

        expandableListView.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            // The child's id selects the goods, but the group's title is passed, so the group
            // decides which adapter displays them.
            myExtendableListViewAdapter.clickGroupChildStyle(groupPosition, childPosition);
            getList(myExtendableListViewAdapter.getChild(groupPosition, childPosition).getId(),myExtendableListViewAdapter.getGroup(groupPosition).getTitle());
            return true;
        });
        expandableListView.setOnGroupClickListener((parent, v, groupPosition, id) -> {
            myExtendableListViewAdapter.clickGroupStyle(groupPosition);
            // A group with children toggles open like a folder; a group without children loads its
            // own goods instead.
            if (myExtendableListViewAdapter.getGroup(groupPosition).getChild() != null) {
                if (expandableListView.isGroupExpanded(groupPosition)) {
                    expandableListView.collapseGroup(groupPosition);
                } else {
                    int groupCount = myExtendableListViewAdapter.getGroupCount();
                    // Collapsing every other group first leaves one group open, e.g. with group 0
                    // open, tapping closed group 2 collapses 0 and expands 2.
                    for (int i = 0; i < groupCount; i++) {
                        if (i != groupPosition) {
                            expandableListView.collapseGroup(i);
                        }
                    }
                    expandableListView.expandGroup(groupPosition, true);
                }
            } else {
                getList(myExtendableListViewAdapter.getGroup(groupPosition).getId(),myExtendableListViewAdapter.getGroup(groupPosition).getTitle());
            }
            // Consuming the click stops the list's built-in expand and collapse, which the
            // branches above replace.
            return true;
        });

        if (!isInit) {
            getBanner();
            getCatalog();
        }
        isInit = true;
    }


    /**
     * The item click listener captures this reply's list, so a banner position indexes the same
     * data the banner shows.
     */
    private void getBanner() {
        PostUtil.Builder(mContext)
                .url("/?ct=azshop&ac=getBannerList")
                .post(res -> {
                    List<ScoreShopBanner> list = new Gson().fromJson(res, new TypeToken<List<ScoreShopBanner>>() {
                    }.getType());
                    banner.setBannerData(list);
                    banner.setAutoPlayAble(true);
                    banner.setOnItemClickListener((banner1, model, view, position) -> {
                        // Only pages with a non-null, non-empty url open a WebViewActivity; taps
                        // on the others do nothing.
                        if (list.get(position).getUrl() != null && !list.get(position).getUrl().isEmpty()) {
                            WebViewActivity.load(mContext, list.get(position).getUrl(), true);
                        }

                    });
                });
    }

    /**
     * Fetches categories, installs a fresh adapter and selects the first category; an empty reply
     * leaves the goods list as it was.
     */
    private void getCatalog() {
        PostUtil.Builder(mContext)
                .url("/?ct=azshop&ac=getIntegralGoodsTypeList")
                .post(res -> {
                    List<Catalog> list = new Gson().fromJson(res, new TypeToken<List<Catalog>>() {
                    }.getType());
                    myExtendableListViewAdapter=new MyExtendableListViewAdapter(mContext, list);
                    expandableListView.setAdapter(myExtendableListViewAdapter);

                    if (list.size()>0){
                        // If the first group has children it is expanded and its first child loads
                        // under the group's title; otherwise the group's own id loads.
                        if (myExtendableListViewAdapter.getGroup(0).getChild() != null){
                            expandableListView.expandGroup(0);
                            getList(myExtendableListViewAdapter.getChild(0,0).getId(),myExtendableListViewAdapter.getGroup(0).getTitle());
                        }else {
                            getList(myExtendableListViewAdapter.getGroup(0).getId(),myExtendableListViewAdapter.getGroup(0).getTitle());
                        }
                    }


                });
    }

    private void getList(String type, String title) {
        // Recorded before posting so each reply can be checked against the newest request: tapping
        // type A then B sets listType to B, and A's late reply is dropped.
        listType = type;
        PostUtil.Builder(mContext)
                .url("/?ct=azshop&ac=getIntegralGoodsList")
                .add("type",type)
                .post(res -> {
                    // Only type is compared, so if the same type is requested twice, both replies
                    // are shown as they arrive.
                    if (!type.equals(listType)) return;
                    // Reset to one column on every reply so a grid from an earlier reply does not
                    // carry over to the other cases.
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    ScoreShop2 scoreShop2 = new Gson().fromJson(res, ScoreShop2.class);
                    // Each response of the category asked for last replaces the adapter. Titles
                    // that match no case use ScoreShop2Adapter.
                    switch (title){
                        case "游戏礼包":
                            recyclerView.setAdapter(new VitualAdapter(scoreShop2.getList()));
                            break;
                        case "实物商品":
                            // This case alone switches to a two-column grid.
                            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
                            recyclerView.setAdapter(new RealAdapter(scoreShop2.getList()));
                            break;
                        default:
                            recyclerView.setAdapter(new ScoreShop2Adapter(scoreShop2.getList()));
                            break;
                    }

                });
    }

}
