/*
 * Exercises the points shop tab of MainActivity: goods by category, the per-game popup, gift
 * details, the rules dialog, the points records, and how they cope with late replies, logout and
 * recycled rows. find() looks fragments up by class in a given manager, openShop() waits until
 * points and goods show, and answered() runs until the server has seen a path and no OkHttp call
 * thread is left. Two tests click inside synchronized (server) so that, as their comments say,
 * replies arrive only after the user's next step.
 */
package com.telrotia.a452wan;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.telrotia.a452wan.activity.GiftDetailAct;
import com.telrotia.a452wan.activity.MainActivity;
import com.telrotia.a452wan.fragment.ScoreRecordFragment;
import com.telrotia.a452wan.fragment.ScoreRuleDialogF;
import com.telrotia.a452wan.fragment.ScoreShopFra2New;
import com.telrotia.a452wan.fragment.ShopFragmentNew;
import com.telrotia.a452wan.utils.APPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;


import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShopTabTest extends AppTest {
    static <T extends Fragment> T find(FragmentManager fm, Class<T> c) {
        // Returns the first match in the manager's list order, or null when none is added.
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

    /** Runs the app until the server has taken this path and every answer has reached the app. */
    static void answered(String path) {
        // Any live thread named "OkHttp http…" counts as a call still running; only when none is
        // left is every reply known to be in, and the idle that follows runs what the replies
        // posted to the main thread.
        waitUntil(path, () -> server.log().stream().anyMatch(l -> l.contains(path))
                && Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith("OkHttp http")));
        shadowOf(Looper.getMainLooper()).idle();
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
        // The game category opens a popup of games, taken here as the latest popup window.
        View popup = shadowOf(shop.getActivity().getApplication()).getLatestPopupWindow().getContentView();
        ((RecyclerView) popup.findViewById(R.id.game_recycle)).getChildAt(1).findViewById(R.id.game_name).performClick();
        waitUntil("second game's goods", () -> texts(goods).contains("name: 烈焰龙城-战神装备礼包"));
        ((RecyclerView) goods.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        Intent detail = shadowOf(shop.getActivity()).getNextStartedActivity();
        assertEquals(GiftDetailAct.class.getName(), detail.getComponent().getClassName());
        // The detail activity receives the item's id as a string extra.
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

    @Test
    public void rulesClosedBeforeTheyArrive() {
        ShopFragmentNew shop = openShop(login());
        // The clicks and idles happen while the server's lock is held, so the rules reply can only
        // come after cancel has closed the dialog.
        synchronized (server) { // the server answers once the dialog is closed
            shop.getView().findViewById(R.id.score_rule).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            find(shop.getFragmentManager(), ScoreRuleDialogF.class).getDialog().findViewById(R.id.cancle).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        answered("ac=getShopRule");
        // The late reply must not bring the dialog back: no ScoreRuleDialogF is left.
        assertEquals(null, find(shop.getFragmentManager(), ScoreRuleDialogF.class));
    }

    @Test
    public void recordsTabSwitchedWhileLoading() {
        ShopFragmentNew shop = openShop(login());
        View rec;
        // The earned-records request is still pending when the exchanged tab is chosen, so its
        // late reply must not overwrite that tab.
        synchronized (server) { // the earned records answer after the switch to the exchanged ones
            shop.getView().findViewById(R.id.jfjl_image).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            rec = find(shop.getChildFragmentManager(), ScoreRecordFragment.class).getView();
            rec.findViewById(R.id.tv_swsp).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        answered("ac=getIntegralLog");
        assertTrue(texts(rec).containsAll(asList("tip: 累计兑换积分180", "name: 兑换 新手成长礼包")));
        assertFalse(texts(rec).contains("name: 充值返积分"));
        rec.findViewById(R.id.tv_xnsp).performClick();
        // Switching back loads the earned records again and replaces the exchanged ones.
        waitUntil("earn records", () -> texts(rec).containsAll(asList("tip: 累计获取积分: 1460", "name: 充值返积分")));
        assertFalse(texts(rec).contains("name: 兑换 新手成长礼包"));
    }

    @Test
    public void logoutEmptiesThePointsPages() {
        MainActivity main = login();
        ShopFragmentNew shop = openShop(main);
        // The ViewPager is kept across logout so the same instance can be seen emptied and then
        // refilled.
        ViewPager pages = shop.getView().findViewById(R.id.jf_view_pager);
        ((ViewGroup) main.findViewById(R.id.tl_1)).getChildAt(3).performClick();
        waitUntil("the user tab", () -> main.findViewById(R.id.logout).isShown());
        main.findViewById(R.id.logout).performClick();
        waitUntil("the logout", () -> !APPUtils.isLogin());
        assertEquals(0, pages.getChildCount());
        // the next login brings them back
        main.findViewById(R.id.logout).performClick();
        signIn(main, USER);
        waitUntil("the pages", () -> pages.getChildCount() > 0);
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
        // The row carrying the VIP1 label is chosen, then rebound to the position of a plain item.
        View row = NewsTabTest.row(HomeTabTest.find(list, R.id.vip, "VIP1专享"));
        int other = list.getChildAdapterPosition(NewsTabTest.row(HomeTabTest.find(list, R.id.name, "VIP专属元宝礼包")));
        // Calling bindViewHolder directly does what a scroll does when it reuses the holder for
        // another position.
        list.getAdapter().bindViewHolder(list.getChildViewHolder(row), other); // as a scroll reuses it
        assertTrue(texts(row).contains("name: VIP专属元宝礼包"));
        // If the label or corner is still visible, the message shows the row's texts.
        assertFalse(texts(row).toString(), row.findViewById(R.id.vip).isShown() || row.findViewById(R.id.corner).isShown());
    }
}
