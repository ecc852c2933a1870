/*
 * Tests MyBagAct, reached from the user tab's 我的背包 row. Page 0 of its fragments lists orders and
 * page 1 lists prizes. post() clicks a button and waits for the server log to show that request
 * followed by a myIntegralGoodsList reload. The tests fill in an address to claim an item, view a
 * stored address, refuse an empty address, exchange an order for coins once, and copy a gift code
 * to the clipboard.
 */
package com.telrotia.a452wan;

import android.content.ClipboardManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telrotia.a452wan.activity.MainActivity;
import com.telrotia.a452wan.activity.MyBagAct;

import org.junit.Test;

import java.time.Duration;

import static com.telrotia.a452wan.UserTabTest.dialog;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyBagTest extends AppTest {
    static MyBagAct bag() {
        MainActivity main = UserTabTest.userTab();
        RecyclerView rows = main.findViewById(R.id.recycler_view);
        // Scans the rows laid out on the user tab and clicks the container of each row named 我的背包;
        // follow then picks up the started MyBagAct.
        for (int i = 0; i < rows.getChildCount(); i++)
            if (texts(rows.getChildAt(i)).contains("tv_name: 我的背包")) rows.getChildAt(i).findViewById(R.id.container).performClick();
        return UserTabTest.follow(main, MyBagAct.class);
    }

    static RecyclerView list(MyBagAct bag, int page) {
        // page indexes the activity's fragment list; the helper waits for at least two rows before
        // returning.
        RecyclerView list = bag.getSupportFragmentManager().getFragments().get(page).getView().findViewById(R.id.recyclerview);
        waitUntil("the list", () -> list.getChildCount() >= 2);
        return list;
    }

    /** Taps a button that posts to the path; the reply reloads the orders (event 17). */
    static void post(View button, String path) {
        // The log size taken before the click confines the match to new lines. Those lines, joined
        // by List.toString, must contain path and later myIntegralGoodsList. path goes into the
        // pattern unescaped, so it must hold no regex metacharacters.
        int n = server.log().size();
        button.performClick();
        waitUntil("the reload", () -> server.log().subList(n, server.log().size()).toString().matches(".*" + path + ".*myIntegralGoodsList.*"));
    }

    static void type(View row, int id, String text) {
        ((TextView) row.findViewById(id)).setText(text);
    }

    @Test
    public void ordersPrizesAndClaimingGoods() {
        MyBagAct bag = bag();
        assertTrue(texts(list(bag, 1)).containsAll(asList("name: 618抽奖 话费10元", "de: 获得时间:2024-06-02", "play_num: 有效时间:2024-07-02", "status: 待发放")));
        View order = list(bag, 0).getChildAt(0);
        assertTrue(texts(order).containsAll(asList("name: 10000mAh移动电源", "status: 审核中", "start_game_2: 领实物", "toptb: 兑换平台币")));
        // 领实物 opens the order's addrInfo form inside the same row.
        order.findViewById(R.id.start_game_2).performClick();
        assertTrue(order.findViewById(R.id.addrInfo).isShown());
        type(order, R.id.addr_name, "李晓宇");
        type(order, R.id.addr_phone, "13800000000");
        type(order, R.id.addr_addr, "建国路88号");
        // The request carries an empty address_id, the typed consignee, address and contact, and
        // order id 8101.
        post(order.findViewById(R.id.modify), "operaOrder address_id= consignee=李晓宇 address=建国路88号 contact=13800000000 id=8101");
        assertTrue(dialog().contains("-: 提交成功，请等待发货"));
        // The reload rebinds the row, so the list is searched again for the new 待发货 status.
        waitUntil("the order's new state", () -> texts(list(bag, 0).getChildAt(0)).contains("status: 待发货"));
        // a waiting (and a shipped) order shows its address on 查看
        View waiting = list(bag, 0).getChildAt(0);
        assertTrue(texts(waiting).contains("start_game_2: 查看"));
        waiting.findViewById(R.id.start_game_2).performClick();
        assertTrue(texts(waiting).containsAll(asList("start_game_2: 关闭", "addr_name: 李晓宇")));
        assertTrue(texts(list(bag, 0).getChildAt(1)).containsAll(asList("status: 已发货", "start_game_2: 查看")));
    }

    @Test
    public void emptyAddressExchangeAndCopy() {
        MyBagAct bag = bag();
        RecyclerView list = list(bag, 0);
        // With an empty address form, modify shows a prompt and no operaOrder request is ever
        // logged.
        list.getChildAt(0).findViewById(R.id.modify).performClick();
        assertTrue(dialog().contains("-: 请填写收货人姓名"));
        assertFalse(server.log().toString().contains("operaOrder"));

        list.getChildAt(0).findViewById(R.id.toptb).performClick();
        // The exchange confirm is a DialogFragment added under the empty tag "".
        waitUntil("the confirm", () -> bag.getSupportFragmentManager().findFragmentByTag("") != null);
        post(((DialogFragment) bag.getSupportFragmentManager().findFragmentByTag("")).getView().findViewById(R.id.conform), "exchangeGoods order_id=8101");
        assertTrue(dialog().contains("-: 申请兑换平台币成功"));
        // After the exchange the reloaded row no longer shows the toptb button.
        waitUntil("no second exchange", () -> !list.getChildAt(0).findViewById(R.id.toptb).isShown());

        list.scrollToPosition(2);
        waitUntil("the gift row", () -> { // the scroll is laid out on a later frame
            // Each check advances the main looper's clock by 20 ms, so the frame that lays out the
            // scrolled position runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return list.findViewHolderForAdapterPosition(2) != null;
        });
        View gift = list.findViewHolderForAdapterPosition(2).itemView;
        assertTrue(texts(gift).contains("play_num: 礼包码:ZZLB-7F3K-9Q2W"));
        gift.findViewById(R.id.start_game_2).performClick();
        // The copy button puts the row's gift code on the system clipboard as the first clip item.
        assertEquals("ZZLB-7F3K-9Q2W", bag.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(dialog().contains("-: 复制成功"));
    }
}
