/*
 * Tests downloads that run through the real FileDownloader service, seen both on the home tab's
 * hot list and in DownloadActivity's list. host must run first: it gives the cache dir free space
 * and binds the downloader service inside the test JVM. hotGames and downloads reach the two
 * lists. waitFor advances the looper's clock, because the downloader posts its progress with
 * delays. The tests cover pausing, resuming, installing and deleting a package. They also cover
 * the download list being filled from the sticky EventBusEntry that the home tab posts, and a row
 * redrawn after its game is uninstalled.
 */
package com.telrotia.a452wan;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService;
import com.telrotia.a452wan.activity.DownloadActivity;
import com.telrotia.a452wan.activity.MainActivity;
import com.telrotia.a452wan.config.Constants;
import com.telrotia.a452wan.entry.EventBusEntry;
import com.telrotia.a452wan.utils.DataCleanManager;
import com.telrotia.a452wan.view.MyPullToRefresh;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.Supplier;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class DownloadsTest extends AppTest {
    /** The device's part: free storage, the downloader's service bound (once a run: it shares the JVM's statics). */
    static void host() {
        // Sets 1000 total, free and available blocks for the cache dir, so free-space checks on
        // that path find room.
        ShadowStatFs.registerStats(DataCleanManager.getMyCacheDir(), 1000, 1000, 1000);
        // The downloader is a process-wide singleton that stays bound across tests, so a second
        // bind is skipped.
        if (FileDownloader.getImpl().isServiceConnected()) return;
        // Robolectric starts no separate process; the service's component is mapped to the binder
        // of a locally created SeparateProcessService, so bindService connects to it.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), SeparateProcessService.class),
                Robolectric.buildService(SeparateProcessService.class).create().get().onBind(new Intent()));
        FileDownloader.getImpl().bindService();
        waitUntil("the downloader's service", FileDownloader.getImpl()::isServiceConnected);
    }

    /** Waits for a label that matches text; the downloader's messages are timed. */
    static void waitFor(Supplier<TextView> label, String text) {
        waitUntil(text, () -> {
            // Each poll moves the main looper's clock 50 ms, which fires delayed posts; the real
            // wait is still capped by waitUntil's 15 s.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // String.matches needs the whole text to match, so ".+%" accepts "37%" but not "%"
            // alone.
            return label.get().getText().toString().matches(text);
        });
    }

    static RecyclerView hotGames(MainActivity main) {
        RecyclerView hot = main.findViewById(R.id.recycler_view_hot_game);
        // More than one child ensures that getChildAt(1), the row the tests use for 烈焰龙城, exists.
        waitUntil("the hot games", () -> hot.getChildCount() > 1);
        return hot;
    }

    static RecyclerView downloads(MainActivity main) {
        main.findViewById(R.id.message_down).performClick();
        // Each call takes the next started activity from the shadow, so an earlier unconsumed
        // start would be built here instead of DownloadActivity.
        return Robolectric.buildActivity(DownloadActivity.class, shadowOf(main).getNextStartedActivity()).setup().get().findViewById(R.id.download_recycle);
    }

    @Test
    public void downloadInstallDeleteContinue() throws Exception {
        host();
        MainActivity main = openMain();
        RecyclerView hot = hotGames(main); // its two loads may replace the rows
        File apk = new File(DataCleanManager.getMyCacheDir(), "lylc.apk");
        // A 1024-byte ".temp" file beside the package name makes the row show as a partial
        // download.
        Files.write(new File(apk.getPath() + ".temp").toPath(), new byte[1024]); // what a paused download leaves
        TextView running = downloads(main).getChildAt(0).findViewById(R.id.download_btn_d);
        // While this thread holds server.half's monitor the server cannot send the second half, so
        // the download can't finish before it is paused.
        synchronized (server.half) { // the server holds back the package's second half
            hot.getChildAt(1).findViewById(R.id.download_btn).performClick(); // started on the home tab
            waitFor(() -> running, ".+%");
            running.performClick(); // the first tap pauses it
            waitFor(() -> running, "继续下载");
        }
        // the paused task's thread reads on until the server lets go; a resume before it ends gets its last word
        waitUntil("the paused task's end", () -> Thread.getAllStackTraces().values().stream()
                .noneMatch(t -> Arrays.stream(t).anyMatch(f -> f.getClassName().endsWith("DownloadLaunchRunnable"))));
        // A second tap on the same hot-list row resumes the task.
        hot.getChildAt(1).findViewById(R.id.download_btn).performClick();
        // The home tab's button changes too, so both lists follow the same task.
        waitFor(() -> hot.getChildAt(1).findViewById(R.id.download_btn), "去安装");
        RecyclerView list = downloads(main);
        assertEquals("[download_name: 烈焰龙城, download_btn_d: 去安装, download_more: 更多]", texts(list).toString());
        list.getChildAt(0).findViewById(R.id.download_btn_d).performClick();
        // "去安装" fires an install intent carrying the package MIME type.
        assertEquals("application/vnd.android.package-archive", shadowOf(main).getNextStartedActivity().getType());
        list.getChildAt(0).findViewById(R.id.download_more).performClick();
        // download_delete_d becomes visible only after "更多" is tapped.
        list.getChildAt(0).findViewById(R.id.download_delete_d).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("游戏还未安装，确定删除游戏安装包吗？", shadowOf(confirm).getTitle());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil("the row removed", () -> list.getChildCount() == 0);
        // Confirming the delete removes the package file itself, not only the row.
        assertFalse(apk.exists());

        // Second round: a new DownloadActivity must show the fresh partial file as "继续下载" and
        // resume it.
        Files.write(new File(apk.getPath() + ".temp").toPath(), new byte[1024]); // what a paused download leaves
        TextView button = downloads(main).getChildAt(0).findViewById(R.id.download_btn_d);
        assertEquals("继续下载", button.getText().toString());
        button.performClick();
        waitFor(() -> button, "去安装");
        // The finished file is 256 × 1024 = 262144 bytes.
        assertEquals(256 * 1024, apk.length());
    }

    @Test
    public void listBeforeAndAfterTheHomeLoads() throws Exception {
        // With the server down the home tab's requests fail, so the download list has no rows.
        server.stop(); // the home tab's lists never arrive, so nothing has been stored yet
        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(0, downloads(offline).getChildCount());

        server = StubServer.start();
        // Set directly, unlike pointAtServer, so the system property is ignored here.
        Constants.BASE_URL = server.baseUrl();
        MainActivity main = openMain();
        // The home tab stores the game list as a sticky EventBusEntry; the wait holds until it has
        // been posted.
        waitUntil("the stored list", () -> EventBus.getDefault().getStickyEvent(EventBusEntry.class) != null);
        // A package file in the cache dir makes that game show as already downloaded.
        Files.write(new File(DataCleanManager.getMyCacheDir(), "xhzj.apk").toPath(), new byte[1024]); // 星河战纪 downloaded
        RecyclerView list = downloads(main);
        // Clearing it first means the wait below sees only the reload's post, not the earlier one.
        EventBus.getDefault().removeAllStickyEvents();
        ((MyPullToRefresh) main.findViewById(R.id.pull_to_refresh)).setToRefreshDirectly(); // the home list reloads
        waitUntil("the list stored again", () -> EventBus.getDefault().getStickyEvent(EventBusEntry.class) != null);
        // The list opened before the reload now shows the downloaded game, so it took in the new
        // post.
        assertEquals("[download_name: 星河战纪, download_btn_d: 去安装, download_more: 更多]", texts(list).toString());
        list.getChildAt(0).findViewById(R.id.download_btn_d).performClick();
        // The install intent's data points at the file written above.
        assertEquals("xhzj.apk", shadowOf(main).getNextStartedActivity().getData().getLastPathSegment());
    }

    /** An installed game's row, redrawn once the game is uninstalled, offers the download again. */
    @Test
    public void uninstalledGameRedrawn() {
        MainActivity main = openMain();
        hotGames(main); // the game lists save the download list
        PackageInfo game = new PackageInfo();
        game.packageName = "com.game452.lylc";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        // With the package installed, the row offers "去游戏" instead of a download.
        shadowOf(main.getPackageManager()).installPackage(game);
        RecyclerView list = downloads(main);
        assertEquals("[download_name: 烈焰龙城, download_btn_d: 去游戏, download_more: 更多]", texts(list).toString());
        shadowOf(main.getPackageManager()).deletePackage(game.packageName);
        // Rebinding position 0 is the step that re-reads the install state for that row.
        list.getAdapter().bindViewHolder(list.getChildViewHolder(list.getChildAt(0)), 0); // as a redraw of the list does
        list.getChildAt(0).findViewById(R.id.download_more).performClick();
        // After the uninstall the row offers "下载" again, and "更多" reveals "删除".
        assertEquals("[download_name: 烈焰龙城, download_delete_d: 删除, download_btn_d: 下载, download_more: 更多]", texts(list).toString());
    }
}
