/*
 * Exercises MainActivity's logged-in 我的 tab. It checks where each header view and list row leads,
 * the sign-in followed by logout, the point-records screen left while loading, and a followed game
 * that has no launcher entry. The static helpers userTab, follow, dialog and text are shared with
 * other test classes such as WalletTest. follow and opened both consume the next intent started by
 * an activity, so each check reads the screen started by the click just made. The point-records
 * test does its leaving steps inside synchronized(server), the lock of the shared stub server.
 */
package com.telrotia.a452wan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.telrotia.a452wan.activity.ConcernAct;
import com.telrotia.a452wan.activity.FragmentActivity;
import com.telrotia.a452wan.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.telrotia.a452wan.ShopTabTest.answered;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserTabTest extends AppTest {
    /** Logged in, the 我的 tab tapped and its member info shown. */
    static MainActivity userTab() {
        MainActivity main = login();
        ((ViewGroup) main.findViewById(R.id.tl_1)).getChildAt(3).performClick();
        // The null check is needed because findViewById gives null for vip until the tab's views
        // exist.
        waitUntil("the member info", () -> main.findViewById(R.id.vip) != null && main.findViewById(R.id.vip).isShown());
        return main;
    }

    /** Builds the activity the screen started last, checking its class. */
    static <T extends Activity> T follow(Activity from, Class<T> cls) {
        // Consumes the next started intent; if none was started, i is null and the test fails with
        // a NullPointerException. The activity is then built from that same intent so its extras
        // reach it.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    /** The texts of the dialogs on screen. */
    static String dialog() {
        List<String> out = new ArrayList<>();
        // getShownDialogs also lists dialogs already dismissed, so only those still showing
        // contribute. The result is List.toString, like "[a, b]", which callers search with
        // contains.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) out.addAll(texts(d.getWindow().getDecorView()));
        return out.toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String opened(MainActivity main, View v) {
        v.performClick();
        waitUntil("the click", () -> true);
        Intent i = shadowOf(main).getNextStartedActivity();
        String url = i.getStringExtra("url");
        return i.getComponent().getShortClassName().replace(".activity.", "") + (url == null ? "" : " " + url.replaceAll(".*/|\\?.*", ""));
    }

    @Test
    public void headerAndRows() {
        MainActivity main = userTab();
        assertTrue(texts(main).containsAll(asList("iv_name: 小鱼儿", "vip: VIP 3", "tv_uid: UID: 100861", "tv_coin: 36", "logout: 退出登录")));
        List<String> got = new ArrayList<>();
        // Clicks the five header views in order, recording each screen they open.
        for (int id : new int[]{R.id.wallet, R.id.ptb, R.id.score, R.id.vip, R.id.message_lingdang}) got.add(opened(main, main.findViewById(id)));
        RecyclerView rows = main.findViewById(R.id.recycler_view);
        // getChildCount counts only rows that are laid out. The expected list covers 5 header
        // entries followed by 14 rows.
        for (int k = 0; k < rows.getChildCount(); k++) got.add(opened(main, rows.getChildAt(k).findViewById(R.id.container)));
        assertEquals(asList("WalletAct", "PTBAct", "FragmentActivity", "WebViewActivity index.html", "MessageActivity",
                "AccountInfiActivity", "MessageActivity", "KefuAct", "MyBagAct", "ConcernAct", "WebViewActivity index.html",
                "WebViewActivity page6.html", "WebViewActivity page3.html", "WebViewActivity page7.html", "WebViewActivity page1.html",
                "WebViewActivity page2.html", "WebViewActivity page5.html", "WebViewActivity page4.html", "SettingActivity"), got);
    }

    @Test
    public void signInThenLogout() {
        MainActivity main = userTab();
        // Reading the points before the sign-in lets the later wait expect exactly 10 more.
        int points = Integer.parseInt(text(main, R.id.tv_integral));
        SPUtils.getInstance().remove("vip"); // the member info's reload after the sign-in stores it again
        main.findViewById(R.id.tv_qiandao).performClick();
        waitUntil("the sign-in", () -> text(main, R.id.tv_qiandao).equals("已签到"));
        assertTrue(dialog(), dialog().contains("签到成功,积分+10"));
        // Waits for both the points and the stored vip, so the member-info reload has fully
        // finished before logout.
        waitUntil("the new points, reloaded", () -> text(main, R.id.tv_integral).equals(String.valueOf(points + 10)) && "3".equals(SPUtils.getInstance().getString("vip")));

        main.findViewById(R.id.logout).performClick();
        waitUntil("the logout", () -> text(main, R.id.logout).equals("登录"));
        assertTrue(dialog().contains("退出成功"));
        assertTrue(texts(main).containsAll(asList("iv_name: 未登录", "tv_wallet: 0", "tv_integral: 0", "tv_qiandao: 签到")));
        // logged out, a row asks for the login instead of opening its screen
        assertEquals(null, main.getSupportFragmentManager().findFragmentByTag("LoginDialogFragment"));
        main.findViewById(R.id.wallet).performClick();
        waitUntil("the login dialog", () -> main.getSupportFragmentManager().findFragmentByTag("LoginDialogFragment") != null);
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void pointRecordsLeftWhileLoading() {
        MainActivity main = userTab();
        main.findViewById(R.id.score).performClick();
        // The same records intent is used for both builds below.
        Intent records = shadowOf(main).getNextStartedActivity();
        synchronized (server) { // back out while the earned records load
            Robolectric.buildActivity(FragmentActivity.class, records).setup().pause().stop().destroy();
        }
        answered("ac=getIntegralLog");
        // A second build from the same intent must still load and show the earned records.
        ActivityController<FragmentActivity> again = Robolectric.buildActivity(FragmentActivity.class, records).setup();
        waitUntil("earn records", () -> texts(again.get()).contains("name: 充值返积分"));
        synchronized (server) { // and while the exchanged ones load
            // tv_swsp switches to the exchanged records. The request answered at the end of the
            // test carries type=2.
            again.get().findViewById(R.id.tv_swsp).performClick();
            again.pause().stop().destroy();
        }
        answered("type=2");
    }

    /** A followed app game that is installed without a launcher entry: 开始玩 starts nothing. */
    @Test
    public void followedGameWithoutLauncher() {
        MainActivity main = userTab();
        // The package is installed with only its names and no activities, so it has no launcher
        // entry.
        PackageInfo game = new PackageInfo();
        game.packageName = "com.game452.lylc";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        shadowOf(main.getPackageManager()).installPackage(game);
        RecyclerView rows = main.findViewById(R.id.recycler_view);
        // Clicks the container of the row labelled 我的关注, which opens ConcernAct.
        for (int i = 0; i < rows.getChildCount(); i++)
            if (texts(rows.getChildAt(i)).contains("tv_name: 我的关注")) rows.getChildAt(i).findViewById(R.id.container).performClick();
        ConcernAct follows = follow(main, ConcernAct.class);
        waitUntil("the followed games", () -> HomeTabTest.find(follows, R.id.name, "烈焰龙城") != null);
        View row = NewsTabTest.row(HomeTabTest.find(follows, R.id.name, "烈焰龙城"));
        assertTrue(texts(row).contains("start_game_2: 开始玩"));
        row.findViewById(R.id.start_game_2).performClick();
        // Runs any posted main-thread work before checking that nothing was started.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(follows).getNextStartedActivity());
    }
}
