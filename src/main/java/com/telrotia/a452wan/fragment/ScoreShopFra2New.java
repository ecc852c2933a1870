/*
 * Shows the points-shop goods under four tab buttons, one of which opens a dropdown of
 * sub-categories. initView requests the category list and at once loads a default goods type. The
 * category reply later renames the four tabs from the first four entries, loads the goods of entry
 * 1, and keeps entry 0's children in listChild for the dropdown. Each tab click sets exactly one
 * tab as selected and calls getList, whose reply replaces the RecyclerView adapter. getList keeps
 * no record of which request is newest, so whichever reply arrives last sets the list.
 */
package com.telrotia.a452wan.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrotia.a452wan.R;
import com.telrotia.a452wan.adapter.GamePackItemAdapter;
import com.telrotia.a452wan.adapter.MyExtendableListViewAdapter;
import com.telrotia.a452wan.adapter.RealAdapter;
import com.telrotia.a452wan.adapter.ScoreShop2Adapter;
import com.telrotia.a452wan.adapter.VitualAdapter;
import com.telrotia.a452wan.entry.Catalog;
import com.telrotia.a452wan.entry.ScoreShop2;
import com.telrotia.a452wan.utils.PostUtil;

import java.util.ArrayList;
import java.util.List;

public class ScoreShopFra2New extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    Unbinder unbinder;
    @BindView(R.id.vip_shop)
    TextView vip_shop;
    @BindView(R.id.game_lb)
    TextView game_pack;
    @BindView(R.id.material_lb)
    TextView materialPack;
    @BindView(R.id.hot_exchange)
    TextView hotExchange;
    private boolean isInit;

    /**
     * 0 means the game tab's goods still need loading on its next click. It is set to 1 once they
     * load and reset to 0 by every other tab, so repeated taps on the game tab only toggle the
     * dropdown.
     */
    private int  isClick = 0;
    /**
     * Index into listChild of the last sub-category picked in the dropdown, starting at the first.
     * It is kept across reopenings to highlight that item and to choose what the game tab loads.
     */
    private int clickPosition = 0;

    /**
     * Starts empty and is replaced by the first category's children when the category reply
     * arrives; the dropdown and the game tab both read it.
     */
    List<Catalog> listChild;

    private MyExtendableListViewAdapter myExtendableListViewAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fra_score_shop_2_new;
    }

    @Override
    protected void initView() {
        int height = (int) ((ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(24)) / 2.448) + ConvertUtils.dp2px(8);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);

        listChild = new ArrayList<>();

        String[] lists ={"SAIO","OIUT","YAOSC"};

//列表适配器
        ArrayAdapter<String> adaper = new ArrayAdapter<>(getContext(),android.R.layout.simple_spinner_item,lists);
//下拉时列表样式设置
        adaper.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // The category reply calls getList as well, so two goods requests are in flight and the
        // list shows whichever reply returns last.
        getCatalog();
        //先默认选中实物的商品列表；即material_lb储备类
        getList("5","实物商品");

        // Marks the material tab as selected to match the default list requested above.
        materialPack.setSelected(true);
        game_pack.setSelected(false);
        vip_shop.setSelected(false);
        hotExchange.setSelected(false);
        isInit = true;


    }

    private PopupWindow popupWindow;
    GamePackItemAdapter adapter;
    /**
     * 顶部分类按钮点击
     * @param view 被点击的按钮
     */
    @OnClick({R.id.game_lb,R.id.vip_shop,R.id.material_lb,R.id.hot_exchange})
    public void onViewClicked(View view){
        switch (view.getId()){

            case R.id.game_lb:
                //游戏礼包页面
                if(popupWindow != null && popupWindow.isShowing()){
                    popupWindow.dismiss();
                }else {
                    getPop();
                    popupWindow.showAsDropDown(game_pack);
                    //刷新item色值
                    adapter.setChoose(clickPosition);
                }

                game_pack.setSelected(true);
                vip_shop.setSelected(false);
                materialPack.setSelected(false);
                hotExchange.setSelected(false);

                // Loads the remembered sub-category only when arriving from another tab and once
                // listChild has entries, e.g. after picking item 2, switching to VIP and back
                // reloads listChild.get(2).
                if (isClick == 0){
                    if(listChild.size()>0){
                        getList(listChild.get(clickPosition).getId(),"游戏礼包");
                        isClick = 1;
                    }
                }

                break;
            case R.id.vip_shop:
                //VIP商品
                vip_shop.setSelected(true);
                game_pack.setSelected(false);
                materialPack.setSelected(false);
                hotExchange.setSelected(false);
                // The title "VIP" matches no case in getList, so these goods use the default
                // ScoreShop2Adapter.
                getList("7","VIP");
                isClick = 0;
                break;
            case R.id.material_lb:
                //实物商品
                getList("5","实物商品");
                materialPack.setSelected(true);
                game_pack.setSelected(false);
                vip_shop.setSelected(false);
                hotExchange.setSelected(false);
                isClick = 0;
                break;
            case R.id.hot_exchange:
                //热销兑换
                isClick = 0;
                // Passes the same title as the VIP tab, so these goods also fall to the default
                // adapter.
                getList("8",  "VIP");
                hotExchange.setSelected(true);
                game_pack.setSelected(false);
                materialPack.setSelected(false);
                vip_shop.setSelected(false);
                break;
                default:
        }
    }

    /**
     * Builds a 100dp-wide focusable popup that lists listChild. It is rebuilt on each opening, so
     * the adapter field refers to the most recently built popup.
     */
    private void getPop() {
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.shop_game_lb_xl_layout, null,false);
        popupWindow = new PopupWindow(contentView, ConvertUtils.dp2px(100), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        RecyclerView game_recycle = contentView.findViewById(R.id.game_recycle);
        game_recycle.setLayoutManager(new LinearLayoutManager( getContext()));

        adapter = new GamePackItemAdapter(listChild,obj->{

            // The callback object is read through its string form as an integer index into
            // listChild; a non-numeric value throws NumberFormatException.
            int position = Integer.parseInt(String.valueOf(obj));
            //获取子类的数据
            Catalog child = listChild.get(position);

            // Remembered so the next popup highlights this item and the game tab reloads it when
            // entered from another tab.
            this.clickPosition = position;
            getList(child.getId(),"游戏礼包");

        });
     game_recycle.setAdapter(adapter);


    }

    /**
     * Needs at least four categories: indices 1, 0, 2 and 3 name the material, game, VIP and hot
     * tabs, and fewer entries throw IndexOutOfBoundsException inside the callback.
     */
    private void getCatalog() {
        PostUtil.Builder(mContext)
                .url("/?ct=azshop&ac=getIntegralGoodsTypeList")
                .post(res -> {
                    LogUtils.e(res);
                    List<Catalog> list = new Gson().fromJson(res, new TypeToken<List<Catalog>>() {
                    }.getType());

                    materialPack.setText(list.get(1).getTitle());
                    game_pack.setText(list.get(0).getTitle());
                    vip_shop.setText(list.get(2).getTitle());
                    hotExchange.setText(list.get(3).getTitle());

                    //进来获取分类下的列表，默认是实物商品，就是material
                    getList(list.get(1).getId(), list.get(1).getTitle());
                    // listChild is replaced rather than filled, so a popup built before this reply
                    // keeps the earlier empty list.
                    listChild = list.get(0).getChild();

                });
    }

    /**
     * Posts the goods request for type and picks the adapter by title when the reply arrives;
     * every reply resets the layout, so all three cases show a single column.
     */
    private void getList(String type, String title) {
        PostUtil.Builder(mContext)
                .url("/?ct=azshop&ac=getIntegralGoodsList")
                .add("type",type)
                .post(res -> {

                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    ScoreShop2 scoreShop2 = new Gson().fromJson(res, ScoreShop2.class);
                    switch (title){
                        case "游戏礼包":
                            recyclerView.setAdapter(new VitualAdapter(scoreShop2.getList()));
                            break;
                        case "实物商品":
                            recyclerView.setAdapter(new RealAdapter(scoreShop2.getList()));
                            break;
                        default:
                            recyclerView.setAdapter(new ScoreShop2Adapter(scoreShop2.getList()));
                            break;
                    }

                });
    }
    /**
     * 的游戏礼包管理分类和列表
     * @param type
     * @param title
     */
    private void getGameLBList(String type, String title) {
        PostUtil.Builder(mContext)
                .url("mobile/?ct=shop&ac=getIntegralGoodsTypeList")
                .add("type",type)
                .post(res -> {
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    ScoreShop2 scoreShop2 = new Gson().fromJson(res, ScoreShop2.class);
                    switch (title){
                        case "游戏礼包":
                            recyclerView.setAdapter(new VitualAdapter(scoreShop2.getList()));
                            break;
                        case "实物商品":
                            recyclerView.setAdapter(new RealAdapter(scoreShop2.getList()));
                            break;
                        default:
                            recyclerView.setAdapter(new ScoreShop2Adapter(scoreShop2.getList()));
                            break;
                    }

                });
    }

}
