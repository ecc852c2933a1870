/*
 * Walks the settings screen reached from the last row of the user tab: a switch stored locally,
 * one stored on the server, the about page, the version check, cache clearing and logout. A second
 * case makes the installed version older so a red dot and an update dialog appear. tip() reads the
 * newest dialog's last text, and click() follows each click with an idle so the next click is not
 * swallowed.
 */
package com.telrotia.a452wan;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.telrotia.a452wan.activity.MainActivity;
import com.telrotia.a452wan.activity.SettingActivity;
import com.telrotia.a452wan.utils.APPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 17: the settings screen, opened from the 我的 tab's 设置 row. */
public class SettingsTest extends AppTest {
    /** The text of the latest tip dialog. */
    static String tip() {
        List<String> t = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The last line loses its first three characters, the one-letter id and ': ' that texts()
        // puts in front, so "-: 设置成功" becomes "设置成功"; a dialog with no text gives "".
        return t.isEmpty() ? "" : t.get(t.size() - 1).substring(3);
    }

    /** A click on a view that ButterKnife binds; its double-tap guard resets on the next idle. */
    private static void click(SettingActivity s, int id) {
        s.findViewById(id).performClick();
        // The condition is true at once; the call serves only for the idle it runs.
        waitUntil("the click guard", () -> true);
    }

    @Test
    public void settings() throws Exception {
        MainActivity main = login();
        MainScreenTest.tab(main, 3);
        waitUntil("the 设置 row", () -> texts(main.findViewById(R.id.recycler_view)).contains("tv_name: 设置"));
        ViewGroup rows = main.findViewById(R.id.recycler_view);
        // The 设置 row is the list's last child, so its container gets the click.
        rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.container).performClick();
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Waiting for getSuperLogin lets the super switch show the server's state before it is
        // toggled.
        waitUntil("the super-login state", () -> server.log().stream().anyMatch(l -> l.contains("getSuperLogin")));
        assertTrue(texts(s).containsAll(java.util.Arrays.asList("title: 设置", "version: 1.0")));
        s.findViewById(R.id.wifi_switch).performClick();
        assertTrue(SPUtils.getInstance().getBoolean("wifi"));
        s.findViewById(R.id.wifi_switch_super).performClick(); // off as the server said, now on
        waitUntil("setLogin", () -> "设置成功".equals(tip()));
        assertTrue(server.log().stream().anyMatch(l -> l.contains("setLogin status=1")));

        click(s, R.id.gywm);
        assertEquals(server.baseUrl() + "/html/app/page4.html", shadowOf(s).getNextStartedActivity().getStringExtra("url"));
        click(s, R.id.jcgx);
        waitUntil("the version check", () -> "您当前是最新版本!".equals(tip()));
        // 300 × 1024 = 307200 bytes is 300 kB, so the cleared size must read 3xx kB, which the
        // regex below requires.
        File apk = Files.write(new File(s.getExternalCacheDir(), "game.apk").toPath(), new byte[300 * 1024]).toFile();
        click(s, R.id.qlhc);
        assertTrue(tip(), tip().matches("成功清理3\\d\\d kB缓存"));
        assertFalse(apk.exists());
        // After clearing, the size label no longer starts with the 3 that the file added.
        assertFalse(((TextView) s.findViewById(R.id.tv_cache)).getText().toString().startsWith("3"));
        click(s, R.id.rl_logout);
        assertFalse(APPUtils.isLogin());
        // Logout both ends the login and finishes the settings activity.
        assertTrue(s.isFinishing());
        assertEquals("退出成功", tip());
    }

    @Test
    public void olderVersionOffersUpdate() {
        Context app = RuntimeEnvironment.getApplication(); // the installed version is older than the server's
        // Set before the activity is built, so the check it makes on create sees the older
        // version.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        waitUntil("the red dot", () -> s.findViewById(R.id.red_dot).getVisibility() == View.VISIBLE);
        click(s, R.id.jcgx);
        // The update dialog fragment is added with an empty tag, so it is found by "".
        waitUntil("the update dialog", () -> s.getSupportFragmentManager().findFragmentByTag("") != null);
        View update = s.getSupportFragmentManager().findFragmentByTag("").getView();
        assertEquals("1. 新增一键登录\n2. 优化游戏下载", ((TextView) update.findViewById(R.id.tv_update_info)).getText().toString());
        update.findViewById(R.id.btn_ok).performClick();
        waitUntil("the click guard", () -> true);
        // The confirm button starts an activity whose data is the apk URL on the server.
        assertEquals(server.baseUrl() + "/apk/452wan.apk", shadowOf(s).getNextStartedActivity().getDataString());
    }
}
