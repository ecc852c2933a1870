/*
 * Tests the news tab and its five inner pages: gifts, news, notices, guides and events. Helpers
 * open the tab, select a page and wait for a known row, climb from a view to its list row, and
 * find a game's 领取 button inside the gift list. Tests cover claiming and copying codes, login
 * before a claim, closing the copy dialog before the game's address returns, rebinding a gift row,
 * and removing rows from three adapters.
 */
package com.telrotia.a452wan;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrotia.a452wan.activity.BrowserActivity;
import com.telrotia.a452wan.activity.GameDetaiActivity;
import com.telrotia.a452wan.activity.MainActivity;
import com.telrotia.a452wan.activity.WebViewActivity;
import com.telrotia.a452wan.adapter.ActivityAdapter;
import com.telrotia.a452wan.adapter.NoticeAdapter;
import com.telrotia.a452wan.adapter.StrategyAdapter;

import com.telrotia.a452wan.utils.APPUtils;

import org.junit.Test;

import java.time.Duration;

import static com.telrotia.a452wan.HomeTabTest.find;
import static com.telrotia.a452wan.HomeTabTest.started;
import static com.telrotia.a452wan.HomeTabTest.tip;
import static com.telrotia.a452wan.ShopTabTest.answered;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 4: the news tab. */
public class NewsTabTest extends AppTest {
    static MainActivity newsTab(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.tl_1)).getChildAt(1).performClick();
        // tab_layout exists only once the news fragment has inflated, so the wait precedes the
        // cast.
        waitUntil("the news tab", () -> main.findViewById(R.id.tab_layout) != null);
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(0).select();
        waitUntil("the gifts", () -> find(main, R.id.get, null) != null);
        return main;
    }

    static void page(MainActivity main, int i, String row) {
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(i).select();
        // The 618 events page titles its rows with R.id.title, while the other pages use ti_name.
        waitUntil(row, () -> find(main, row.startsWith("618") ? R.id.title : R.id.ti_name, row) != null);
    }

    /** The row of the list that shows this text. */
    static View row(View v) {
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) v = (View) v.getParent();
        // The loop stops at the item view, the list's direct child, so callers can click the whole
        // row or take its parent as the list.
        return v;
    }

    /** The 领取 button of a game's gift row. */
    static View claim(MainActivity main, String game) {
        // Climbing from any get button to its row and then to its list confines the name search to
        // the gift list, since other lists also use R.id.name.
        View list = (View) row(find(main, R.id.get, null)).getParent();
        // Inside the game's row, only the get button that still reads 领取 is returned.
        return find(row(find(list, R.id.name, game)), R.id.get, "领取");
    }

    static DialogFragment copyDialog(MainActivity main) {
        waitUntil("the copy dialog", () -> main.getSupportFragmentManager().findFragmentByTag("") != null);
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("");
    }

    @Test
    public void newsTab() {
        MainActivity main = newsTab(login());
        View get = claim(main, "仙侠奇缘");
        // The 98% label belongs to the longest bar; it must have a width and must end within its
        // parent's right edge.
        View percent = find(main, R.id.percent, "98%"); // the longest bar keeps its label in the row
        assertTrue(percent.getWidth() > 0 && percent.getRight() <= ((View) percent.getParent()).getWidth());
        get.performClick();
        DialogFragment copy = copyDialog(main);
        // The copy dialog shows the code, the remark with its line break, and the two buttons, in
        // layout order.
        assertEquals("[mark: 礼包码：XXQY8A3F6K2D, lb_remark: 登录游戏后\n在 设置-礼包兑换 中输入礼包码, cancle: 关闭, copy: 复制]",
                texts(copy.getDialog().getWindow().getDecorView()).toString());
        // The claim changes the button text to 已领取.
        assertEquals("已领取", ((TextView) get).getText().toString());
        copy.getDialog().findViewById(R.id.copy).performClick();
        assertEquals("XXQY8A3F6K2D", ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
        // For this game, copying also starts BrowserActivity with its h5 address in gameLoginUrl.
        assertEquals(server.baseUrl() + "/h5/101.html", started(main, BrowserActivity.class).getStringExtra("gameLoginUrl"));
        page(main, 1, "《烈焰龙城》跨服攻沙赛程公布");
        page(main, 2, "关于防范游戏诈骗的重要提醒");
        page(main, 3, "武林群侠录门派选择全攻略");
        page(main, 4, "618充值返利 最高30%");
        // Clicking the 618 row opens WebViewActivity on the activity page URL.
        row(find(main, R.id.title, "618充值返利 最高30%")).performClick();
        assertEquals(server.baseUrl() + "/html/app/activity618.html", started(main, WebViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void giftRules() {
        MainActivity main = newsTab(openMain());
        // logged out, a claim asks for login first
        claim(main, "烈焰龙城").performClick();
        // The claim tapped while signed out has asked for login; this answers that dialog.
        signIn(main, USER);
        waitUntil("the login", APPUtils::isLogin);
        // Once signed in, the gift list reloads and one gift now shows 已过期.
        waitUntil("the reload", () -> find(main, R.id.get, "已过期") != null);
        find(main, R.id.get, "已过期").performClick();
        tip("该礼包已经过期了");
        // an app game's code: copy opens the game's page
        claim(main, "烈焰龙城").performClick();
        copyDialog(main).getDialog().findViewById(R.id.copy).performClick();
        // For an app game, copy opens GameDetaiActivity with game_id 102 rather than a browser.
        assertEquals("102", started(main, GameDetaiActivity.class).getStringExtra("game_id"));
    }

    @Test
    public void copyClosedBeforeTheGameOpens() {
        MainActivity main = newsTab(login());
        claim(main, "仙侠奇缘").performClick();
        DialogFragment copy = copyDialog(main);
        // While the test holds the server's monitor, copy and then cancel are clicked, idling the
        // looper after each, so both run before the address reply.
        synchronized (server) { // the game's address answers once the dialog is closed
            copy.getDialog().findViewById(R.id.copy).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            copy.getDialog().findViewById(R.id.cancle).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // After the reply arrives with the dialog gone, no activity is started.
        answered("ac=getLoginGameUrl");
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** A gift row reused for another game's group shows that group closed, without the last group's gifts. */
    @Test
    public void giftRowReusedForAnotherGroup() {
        MainActivity main = newsTab(openMain());
        View row = row(find(main, R.id.name, "仙侠奇缘"));
        RecyclerView list = (RecyclerView) row.getParent();
        // Takes the adapter position of another game's group so the first row can be rebound to
        // it.
        int other = list.getChildAdapterPosition(row(find(list, R.id.name, "武林群侠录"))); // a group with no VIP list
        row.findViewById(R.id.tv_more).performClick();
        row.findViewById(R.id.tv_more_svip).performClick();
        waitUntil("the open lists", () -> texts(row).containsAll(asList("cardname: 进阶礼包", "cardname: SVIP尊享礼包")));
        // Binding the opened row to the other position mirrors how a scroll reuses a holder,
        // keeping the row's view state.
        list.getAdapter().bindViewHolder(list.getChildViewHolder(row), other); // as a scroll reuses it
        row.findViewById(R.id.tv_more_svip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The rebound row shows the new game with a count of 0 and an empty SVIP label, even after
        // its SVIP toggle is clicked.
        assertTrue(texts(row).containsAll(asList("name: 武林群侠录", "tv_more: 查看更多礼包(0)", "tv_more_svip: ")));
        // The failure message is the row's text, and the check is that no gift from the previous
        // group remains.
        assertFalse(texts(row).toString(), texts(row).toString().matches(".*(进阶礼包|SVIP).*"));
    }

    /** removeById takes the row out of the list whose views it tells of the removal. */
    @Test
    public void removedRowsLeaveTheirLists() {
        MainActivity main = newsTab(openMain());
        page(main, 2, "关于防范游戏诈骗的重要提醒");
        RecyclerView notices = (RecyclerView) row(find(main, R.id.ti_name, "关于防范游戏诈骗的重要提醒")).getParent();
        ((NoticeAdapter) notices.getAdapter()).removeById(6);
        // removeById(6) leaves one notice row, and no view still shows the removed title.
        gone(notices, R.id.ti_name, "关于防范游戏诈骗的重要提醒", 1);
        page(main, 3, "武林群侠录门派选择全攻略");
        RecyclerView guides = (RecyclerView) row(find(main, R.id.ti_name, "武林群侠录门派选择全攻略")).getParent();
        ((StrategyAdapter) guides.getAdapter()).removeById(4);
        gone(guides, R.id.ti_name, "武林群侠录门派选择全攻略", 1);
        page(main, 4, "618充值返利 最高30%");
        RecyclerView events = (RecyclerView) row(find(main, R.id.title, "618充值返利 最高30%")).getParent();
        ((ActivityAdapter) events.getAdapter()).removeById(7);
        // The events list keeps two rows after id 7 is removed.
        gone(events, R.id.title, "618充值返利 最高30%", 2);
    }

    static void gone(RecyclerView list, int id, String title, int rows) {
        waitUntil(title + " removed", () -> {
            // Each check advances the clock by 50 ms so removal animations and layout finish. Then
            // the adapter count and the views on screen must both agree.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return list.getAdapter().getItemCount() == rows && find(list, id, title) == null;
        });
    }
}
