/*
 * Drives SplashActivity through Robolectric the way the launcher starts it, answers its permission
 * request, and then checks three things: the countdown label, the config it stores, and which
 * screen it starts. The start is checked after the countdown runs out, after a skip, an image tap,
 * a denial, an unreachable server, and an unusable countdown or picture. launch keeps the splash
 * it builds in the splash field. next reads started intents from that field, so every call to next
 * refers to the latest launch. Changes to the stub server's reply and to Constants.BASE_URL stay
 * in place for later launches in the same test.
 */
package com.telrotia.a452wan;

import android.content.Intent;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.telrotia.a452wan.activity.SplashActivity;
import com.telrotia.a452wan.config.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import server.StubServer;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.READ_SMS;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/** Job 1: the launcher's splash, its permissions, the launch config and the "N 跳过" countdown. */
public class StartJobTest extends AppTest {
    private SplashActivity splash;

    /**
     * Returns the new splash and also stores it in the splash field, which next reads.
     */
    private SplashActivity launch(int answer) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        // Answers the request the activity actually made with one grant result for each of the
        // three permissions. 0 is PackageManager.PERMISSION_GRANTED and -1 is PERMISSION_DENIED,
        // which is why callers pass 0 or -1.
        splash.onRequestPermissionsResult(1, asked.requestedPermissions, new int[]{answer, answer, answer});
        // Waits only on a grant. The splash then either shows the skip label (the launch image is
        // up) or is finishing because it went straight on, as in the offline and unusable-config
        // cases. A denial needs no wait.
        if (answer == 0) waitUntil("the launch image or MainActivity", () -> splash.findViewById(R.id.skip).isShown() || splash.isFinishing());
        return splash;
    }

    /** The screen started last and not read yet (the permission request has no component). */
    private String next() {
        // Each call consumes started intents, so repeated calls walk forward through them. For
        // example, an image tap yields the WebViewActivity entry first and MainActivity on the
        // next call. A url extra is appended after a space.
        for (Intent i; (i = shadowOf(splash).getNextStartedActivity()) != null; )
            if (i.getComponent() != null) return i.getComponent().getShortClassName() + (i.hasExtra("url") ? " " + i.getStringExtra("url") : "");
        return null;
    }

    @Test
    public void configCountdownAndSkip() {
        TextView skip = launch(0).findViewById(R.id.skip);
        assertEquals("3 跳过", skip.getText().toString());
        assertEquals("1", SPUtils.getInstance("config").getString("version"));
        assertEquals(server.baseUrl() + "/html/app/kefu.html", SPUtils.getInstance("config").getString("server"));
        // Advances main-looper time by 1.1 s, which moves the label from 3 to 2 without finishing
        // the countdown. That is why nothing has been started yet at the next check.
        idleMainLooper(1100, MILLISECONDS);
        assertEquals("2 跳过", skip.getText().toString());
        assertNull(next());
        // A further 3 s takes the total past the 3-second countdown, so MainActivity is started.
        idleMainLooper(3000, MILLISECONDS);
        assertEquals(".activity.MainActivity", next());
        // A fresh launch whose skip is clicked at once must start MainActivity. Idling 4 s
        // afterwards then shows that the countdown does not start it a second time.
        launch(0).findViewById(R.id.skip).performClick();
        assertEquals(".activity.MainActivity", next());
        idleMainLooper(4000, MILLISECONDS);
        assertNull("the countdown stopped", next());
        // once granted, a later launch asks nothing again
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, READ_PHONE_STATE, READ_SMS);
        // Built without the launcher intent. Because all three permissions are already granted, no
        // request is recorded.
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(shadowOf(splash).getLastRequestedPermission());
        waitUntil("the launch image", () -> splash.findViewById(R.id.skip).isShown());
    }

    @Test
    public void imageTapDenialAndOffline() {
        launch(0).findViewById(R.id.iv_launch).performClick();
        assertEquals(".activity.WebViewActivity " + server.baseUrl() + "/html/app/activity618.html", next());
        assertEquals(".activity.MainActivity", next()); // under the page
        idleMainLooper(4000, MILLISECONDS);
        assertNull(next());
        // A denial gives a toast, finishes the splash and starts no screen.
        launch(-1);
        assertEquals("您拒绝了权限", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
        assertNull(next());
        Constants.BASE_URL = "http://127.0.0.1:1"; // nothing listens there: PostUtil's failure dialog, then straight on
        launch(0);
        assertEquals("网络连接失败，请稍后重试", SettingsTest.tip());
        assertEquals(".activity.MainActivity", next());
    }

    @Test
    public void unusableCountdownOrPictureGoesOn() throws Exception {
        // Reaches the stub server's private reply table by reflection and edits the azindex/index
        // reply's defaultConfig object in place, so launches later in this test are served the
        // edited config.
        Field api = StubServer.class.getDeclaredField("api");
        api.setAccessible(true);
        JsonObject config = ((JsonObject) api.get(server)).getAsJsonObject("replies").getAsJsonObject("azindex/index")
                .getAsJsonObject("data").getAsJsonObject("list").getAsJsonObject("defaultConfig");
        config.addProperty("s", ""); // no countdown given
        launch(0);
        assertEquals(".activity.MainActivity", next());
        config.addProperty("launchPicUrl", "{BASE}/missing.png"); // a picture that can't be had (404)
        launch(0);
        assertEquals(".activity.MainActivity", next());
    }
}
