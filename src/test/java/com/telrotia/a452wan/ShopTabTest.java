package com.telrotia.a452wan;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.telrotia.a452wan.activity.GiftDetailAct;
import com.telrotia.a452wan.activity.MainActivity;
import com.telrotia.a452wan.fragment.ScoreRecordFragment;
import com.telrotia.a452wan.fragment.ScoreShopFra2New;
import com.telrotia.a452wan.fragment.ShopFragmentNew;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;


import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShopTabTest extends AppTest {
    static <T extends Fragment> T find(FragmentManager fm, Class<T> c) {
        for (Fragment f : fm.getFragments()) if (c.isInstance(f)) return c.cast(f);
        return null;
    }

    /** Opens the 商城 tab; returns it once the user's points and the goods show. */
    static ShopFragmentNew openShop(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.tl_1)).getChildAt(2).performClick();
        waitUntil("points and goods", () -> find(main.getSupportFragmentManager(), ShopFragmentNew.class) != null && texts(main)
                .containsAll(asList("tv_score_2: 1280", "name: 10000mAh移动电源")));
        return find(main.getSupportFragmentManager(), ShopFragmentNew.class);
    }

    @Test
    public void shopTab() {
        ShopFragmentNew shop = openShop(login());
        View goods = find(shop.getChildFragmentManager(), ScoreShopFra2New.class).getView();
        // categories named by the server; game packs in a popup, one list a game
        waitUntil("categories", () -> texts(goods).containsAll(asList("game_lb: 游戏礼包", "vip_shop: VIP专享", "hot_exchange: 热门兑换")));
        goods.findViewById(R.id.hot_exchange).performClick();
        waitUntil("hot goods", () -> texts(goods).containsAll(asList("name: 话费充值卡30元", "info: 全国三网通用。")));
        goods.findViewById(R.id.game_lb).performClick();
        waitUntil("game goods", () -> texts(goods).contains("name: 仙侠奇缘-新手成长礼包"));
        View popup = shadowOf(shop.getActivity().getApplication()).getLatestPopupWindow().getContentView();
        ((RecyclerView) popup.findViewById(R.id.game_recycle)).getChildAt(1).findViewById(R.id.game_name).performClick();
        waitUntil("second game's goods", () -> texts(goods).contains("name: 烈焰龙城-战神装备礼包"));
        ((RecyclerView) goods.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        Intent detail = shadowOf(shop.getActivity()).getNextStartedActivity();
        assertEquals(GiftDetailAct.class.getName(), detail.getComponent().getClassName());
        assertEquals("611", detail.getStringExtra("id"));
        // the rules dialog
        shop.getView().findViewById(R.id.score_rule).performClick();
        waitUntil("rules", () -> dialogText().contains("积分有效期\n积分自获得起一年内有效。"));
        ShadowDialog.getLatestDialog().dismiss();
        // records: earned, then exchanged
        shop.getView().findViewById(R.id.jfjl_image).performClick();
        View rec = find(shop.getChildFragmentManager(), ScoreRecordFragment.class).getView();
        waitUntil("earn records", () -> texts(rec).containsAll(asList("tip: 累计获取积分1460", "name: 充值返积分", "score: +980积分")));
        rec.findViewById(R.id.tv_swsp).performClick();
        waitUntil("exchange records", () -> texts(rec).containsAll(asList("tip: 累计兑换积分180", "name: 兑换 新手成长礼包")));
    }

    /** A goods row reused for another item drops the VIP label and corner of the last one. */
    @Test
    public void goodsRowReusedForAnotherItem() {
        ShopFragmentNew shop = openShop(login());
        View goods = find(shop.getChildFragmentManager(), ScoreShopFra2New.class).getView();
        waitUntil("categories", () -> texts(goods).contains("vip_shop: VIP专享"));
        goods.findViewById(R.id.vip_shop).performClick();
        waitUntil("VIP goods", () -> texts(goods).containsAll(asList("name: 幸运抽奖券×5", "vip: VIP1专享", "name: VIP专属元宝礼包")));
        RecyclerView list = goods.findViewById(R.id.recycler_view);
        View row = NewsTabTest.row(HomeTabTest.find(list, R.id.vip, "VIP1专享"));
        int other = list.getChildAdapterPosition(NewsTabTest.row(HomeTabTest.find(list, R.id.name, "VIP专属元宝礼包")));
        list.getAdapter().bindViewHolder(list.getChildViewHolder(row), other); // as a scroll reuses it
        assertTrue(texts(row).contains("name: VIP专属元宝礼包"));
        assertFalse(texts(row).toString(), row.findViewById(R.id.vip).isShown() || row.findViewById(R.id.corner).isShown());
    }
}
