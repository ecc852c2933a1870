/*
 * Runs the app from its launcher entry with native graphics. SplashActivity is set up from a
 * MAIN/LAUNCHER intent, any permission it asked for is granted and reported back, and the looper
 * is advanced until it starts MainActivity. MainActivity is then built from that intent and given
 * time to load the home lists; its visible texts are printed and png() writes its window to
 * target/start.png. The two waits are bounded by 30 s and 4 s.
 */
package com.telrotia.a452wan;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.telrotia.a452wan.activity.MainActivity;
import com.telrotia.a452wan.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): launches SplashActivity as Android does, grants what it asks for as a user would,
 * goes on to MainActivity, prints the visible texts and writes target/start.png.
 * Not part of the test run: `mvn -q test -Dtest=Start`.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTest {
    @Test
    public void start() throws Exception {
        System.out.println("server stand-in: " + server.baseUrl());
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        ShadowActivity shadow = shadowOf(splash.get());
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        if (asked != null) {
            // The grant goes to the shadow application first, and the activity's callback is then
            // called directly with every result set to granted, so a later permission check agrees
            // with what the callback was told.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
            int[] granted = new int[asked.requestedPermissions.length];
            java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            splash.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        }
        Intent next = null;
        long end = System.currentTimeMillis() + 30000;
        while (next == null && System.currentTimeMillis() < end) {
            // Each round moves main-looper time on by 200 ms and sleeps 50 ms of real time so
            // background threads can post replies; the loop ends at the first intent with a
            // component or after 30 s.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            Thread.sleep(50);
            // Lines whose id is skip are printed so the splash countdown can be followed.
            for (String line : texts(splash.get())) if (line.startsWith("skip:")) System.out.println("splash " + line);
            Intent started = shadow.getNextStartedActivity();
            // the permission request is an intent too; MainActivity is the one with a component
            if (started != null && started.getComponent() != null) next = started;
        }
        if (next == null) throw new AssertionError("MainActivity did not open");
        System.out.println("splash opened " + next.getComponent().getClassName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        // ac=index in the server log shows the home tab has asked for its lists; the following
        // four seconds give the replies time to arrive and be shown.
        waitUntil("the home tab's lists", () -> server.log().stream().anyMatch(l -> l.contains("ac=index")));
        end = System.currentTimeMillis() + 4000;
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(50);
        }
        System.out.println("== visible screen: " + main.get().getClass().getSimpleName());
        for (String line : texts(main.get())) System.out.println(line);
        png(main.get(), "target/start.png");
        System.out.println("screen written to target/start.png");
    }

    /**
     * Draws the decor view at its laid-out size into an ARGB_8888 bitmap and writes it as PNG;
     * quality 100 does not matter for lossless PNG. A width or height of zero makes createBitmap
     * throw, so the activity must already be laid out.
     */
    static void png(Activity activity, String path) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
