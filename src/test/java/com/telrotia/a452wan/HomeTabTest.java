/*
 * Tests the home tab: game lists, login before opening a game, the message strip, shortcuts to the
 * news tab, pull to refresh, daily sign-in, and game rows. find searches the view tree for a shown
 * view by id and text, started checks the activity the app launched, and tip waits for a tip
 * dialog and dismisses it. The later tests cover a game removed after the list showed it
 * installed, and a row rebound to another game.
 */
package com.telrotia.a452wan;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrotia.a452wan.activity.BrowserActivity;
import com.telrotia.a452wan.activity.GameDetaiActivity;
import com.telrotia.a452wan.activity.MainActivity;
import com.telrotia.a452wan.utils.APPUtils;
import com.telrotia.a452wan.view.MyPullToRefresh;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: the home tab. */
public class HomeTabTest extends AppTest {
    /** The first shown view with this id (and text, when given). */
    static View find(View v, int id, String text) {
        // When text is given, a view with the id is cast to TextView. Pre-order search with the
        // first match winning; views below a hidden parent are visited but never match, since
        // isShown checks ancestors.
        if (v.getId() == id && v.isShown() && (text == null || text.equals(((TextView) v).getText().toString()))) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), id, text);
            if (f != null) return f;
        }
        return null;
    }

    static View find(Activity a, int id, String text) {
        return find(a.getWindow().getDecorView(), id, text);
    }

    /** The next activity the app starts, once it has started one. */
    static Intent started(Activity a, Class<?> c) {
        // Waits for a start without consuming it, then takes it and checks its class name.
        waitUntil(c.getSimpleName(), () -> shadowOf(a).peekNextStartedActivity() != null);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    /** Waits for a tip dialog that says msg. */
    static void tip(String msg) {
        waitUntil(msg, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("-: " + msg));
        // Dismissing it makes the next tip's wait match only a newly shown dialog.
        ShadowDialog.getLatestDialog().dismiss();
    }

    @Test
    public void homeTab() {
        MainActivity main = openMain();
        waitUntil("the game lists", () -> find(main, R.id.tv_name, "烈焰龙城") != null && find(main, R.id.tv_name, "萌宠大作战") != null);
        // a game tap asks for login first, then opens the game's page
        find(main, R.id.tv_name, "烈焰龙城").performClick();
        // A tap on a game first shows the login dialog, so signIn fills it in before the page
        // opens.
        signIn(main, USER);
        waitUntil("the login", APPUtils::isLogin);
        assertEquals("102", started(main, GameDetaiActivity.class).getStringExtra("game_id"));
        // The title bar shows the user's name and UID once logged in.
        assertEquals("[tv_name: 小鱼儿, tv_uid: UID: 100861]", texts(main.findViewById(R.id.title_bar)).toString());
        waitUntil("recently played", () -> find(main.findViewById(R.id.recycler_view_recent), R.id.tv_name, "仙侠奇缘") != null);
        // the message strip: 参与 opens the message's game
        RecyclerView strip = main.findViewById(R.id.recycler_view_message);
        waitUntil("the messages", () -> strip.getChildCount() > 0);
        // The strip scrolls by itself, so it is sent back to the first message before looking for
        // it.
        strip.scrollToPosition(0); // it has begun to scroll
        waitUntil("the first message", () -> find(strip, R.id.type, "喜讯") != null);
        // The "参与" button is searched only inside the "喜讯" label's parent, so it belongs to the
        // same message.
        find((View) find(strip, R.id.type, "喜讯").getParent(), R.id.canyu, "参与").performClick();
        assertEquals("101", started(main, GameDetaiActivity.class).getStringExtra("game_id"));
        // an H5 game's button opens the game with its login url
        find(main, R.id.download_btn, "开始").performClick();
        assertEquals("101", started(main, BrowserActivity.class).getStringExtra("game_id"));
        // shortcuts: 礼包 and 活动 open the news tab on their pages
        main.findViewById(R.id.ll_gift).performClick();
        waitUntil("the news tab", () -> find(main, R.id.view_pager, null) != null);
        assertEquals(0, ((ViewPager) find(main, R.id.view_pager, null)).getCurrentItem());
        ((ViewGroup) main.findViewById(R.id.tl_1)).getChildAt(0).performClick();
        main.findViewById(R.id.ll_activity).performClick();
        waitUntil("the 活动 page", () -> find(main, R.id.title, "618充值返利 最高30%") != null);
        // "活动" opens the news tab's pager at page 4, and "礼包" at page 0.
        assertEquals(4, ((ViewPager) find(main, R.id.view_pager, null)).getCurrentItem());
        ((ViewGroup) main.findViewById(R.id.tl_1)).getChildAt(0).performClick();
        // pull to refresh reloads the lists
        long n = server.log().stream().filter(l -> l.contains("getFocusPicList")).count();
        ((MyPullToRefresh) main.findViewById(R.id.pull_to_refresh)).setToRefreshDirectly();
        // Counts the "getFocusPicList" requests before and after, so the reload is told apart from
        // the first load.
        waitUntil("the reload", () -> server.log().stream().filter(l -> l.contains("getFocusPicList")).count() > n);
    }

    @Test
    public void signInTwice() {
        MainActivity main = login();
        main.findViewById(R.id.ll_qiandao).performClick();
        tip("签到成功,积分+10");
        main.findViewById(R.id.ll_qiandao).performClick();
        // The second tap the same day gets the already-signed-in tip.
        tip("今天已经签到过了，明天再来吧");
    }

    @Test
    public void startingAGameUninstalledSinceTheListShowedIt() {
        PackageInfo game = new PackageInfo();
        game.packageName = "com.game452.lylc";
        // Installed before the home tab opens, so the list shows "开始" for this game.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(game);
        MainActivity main = openMain();
        RecyclerView hot = main.findViewById(R.id.recycler_view_hot_game);
        waitUntil("the installed game", () -> hot.getChildCount() > 1 && find(hot.getChildAt(1), R.id.download_btn, "开始") != null);
        shadowOf(main.getPackageManager()).removePackage(game.packageName);
        hot.getChildAt(1).findViewById(R.id.download_btn).performClick();
        // After the package is removed, the tap must start no activity.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** A game row reused for another game shows that game's tags and button, not the last game's. */
    @Test
    public void gameRowReusedForAnotherGame() {
        MainActivity main = openMain();
        RecyclerView hot = main.findViewById(R.id.recycler_view_hot_game);
        waitUntil("an app game", () -> find(hot, R.id.tv_name, "烈焰龙城") != null);
        View row = NewsTabTest.row(find(hot, R.id.tv_name, "烈焰龙城"));
        assertTrue(texts(row).containsAll(asList("-: 传奇", "download_btn: 下载")));
        int other = hot.getChildAdapterPosition(NewsTabTest.row(find(hot, R.id.tv_name, "仙侠奇缘"))); // an H5 game
        // Rebinding the 烈焰龙城 row at the H5 game's position does what a scroll does when it reuses
        // the row.
        hot.getAdapter().bindViewHolder(hot.getChildViewHolder(row), other); // as a scroll reuses it
        assertTrue(texts(row).containsAll(asList("tv_name: 仙侠奇缘", "-: 仙侠", "-: 热门", "download_btn: 开始")));
        // The old game's "传奇" tag must be gone from the reused row.
        assertFalse(texts(row).contains("-: 传奇"));
    }
}
