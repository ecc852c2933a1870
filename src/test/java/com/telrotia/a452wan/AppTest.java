/*
 * Runs the app's real screens under Robolectric against a StubServer in the same JVM, and holds
 * the helpers the other tests share. Before each test, pointAtServer starts a new server and aims
 * Constants.BASE_URL at it. After each test, stopServer resets static state that would otherwise
 * carry into the next test. openMain, login and signIn work the UI as a user would. waitUntil
 * pumps the main looper so that answers arriving on network threads reach the screens. texts and
 * dialogText flatten the visible TextViews into "id: text" strings for assertions.
 */
package com.telrotia.a452wan;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.v4.app.DialogFragment;

import com.telrotia.a452wan.activity.MainActivity;
import com.telrotia.a452wan.config.Constants;
import com.telrotia.a452wan.utils.APPUtils;
import com.telrotia.a452wan.utils.CommonUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: the server stand-in in-process, Constants.BASE_URL pointed at it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-hdpi")
public abstract class AppTest {
    /**
     * Static so that the static helpers and their lambdas can read server.log(); it is replaced
     * before every test, so a reference kept across tests points at a stopped server.
     */
    protected static StubServer server;

    @Before
    public void pointAtServer() {
        // a fresh stand-in for each test, so that no test sees another's logins, claims or addresses
        server = StubServer.start();
        // The setting: -Da452wan.baseUrl=... points the app at another server of this machine.
        Constants.BASE_URL = System.getProperty("a452wan.baseUrl", server.baseUrl());
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        // the app's screens stay registered on the default bus, which outlives Robolectric's per-test app
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // ButterKnife's double-tap guard is re-armed by a main-looper task that an ended test never runs
        Field tap = DebouncingOnClickListener.class.getDeclaredField("enabled");
        tap.setAccessible(true);
        // The flag is static and shared by every ButterKnife click binding, so leaving it false
        // would swallow the next test's first click.
        tap.set(null, true);
        // so is the app's own 500 ms guard (by the wall clock): the next test's first tap would be dropped
        Field click = CommonUtils.class.getDeclaredField("lastClickTime");
        click.setAccessible(true);
        click.set(null, 0L);
        // an app process would start with these: activities of earlier tests are never destroyed here
        BaseApplication.activities.clear();
        MainActivity.isRedDot = false;
    }

    /** MainActivity as the launcher opens it, its home tab loaded. */
    public static MainActivity openMain() {
        // setup() drives create, start, resume and visible; the wait then holds until the server
        // has logged the home tab's "ac=index" request.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil("the home tab", () -> server.log().stream().anyMatch(l -> l.contains("ac=index")));
        return main;
    }

    /** Signs in through the app's own login dialog (the "登录/注册" header of the home tab). */
    public static MainActivity login() {
        MainActivity main = openMain();
        // The tap makes the app show LoginDialogFragment, which signIn waits for before filling it
        // in.
        main.findViewById(R.id.no_login).performClick();
        signIn(main, USER);
        waitUntil("the login", APPUtils::isLogin);
        return main;
    }

    /** Fills in and sends the login dialog that the app has shown. */
    public static void signIn(MainActivity main, String user) {
        // The first lookup only waits for the fragment; the second reads its dialog's decor view
        // so that the ids are found in the dialog's window, not in the activity's.
        waitUntil("the login dialog", () -> main.getSupportFragmentManager().findFragmentByTag("LoginDialogFragment") != null);
        View dialog = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("LoginDialogFragment")).getDialog().getWindow().getDecorView();
        ((TextView) dialog.findViewById(R.id.username)).setText(user);
        ((TextView) dialog.findViewById(R.id.password)).setText(PASSWORD);
        // Sends the request and returns at once; callers wait for APPUtils.isLogin themselves.
        dialog.findViewById(R.id.login).performClick();
    }

    /** The first user of the server stand-in's data. */
    public static final String USER = "xiaoyu2020", PASSWORD = "123456";

    /** Runs the main looper until the condition holds (OkHttp answers on its own threads). */
    public static void waitUntil(String what, BooleanSupplier condition) {
        // The deadline is 15 s of wall time; the condition is checked after every idle, so one
        // that already holds returns without sleeping.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // idle runs the tasks queued on the main looper, including callbacks that network
            // threads have posted to it.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            // fail throws AssertionError, which is the only way out of the loop apart from the
            // condition holding.
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Each shown TextView of the view tree, as "id: text". */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    /** The texts of the latest dialog, "" when none was shown. */
    public static String dialogText() {
        // The result is a List's toString, such as "[-: msg]", so callers test it with contains.
        return ShadowDialog.getLatestDialog() == null ? "" : texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString();
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View v, List<String> out) {
        // isShown is false when the view or any ancestor is hidden, so a hidden subtree is skipped
        // whole.
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            // Views without an id print "-"; the rest print their resource entry name, so
            // R.id.username gives "username".
            String id = v.getId() == View.NO_ID ? "-" : v.getResources().getResourceEntryName(v.getId());
            out.add(id + ": " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            // Children are visited depth-first in index order, so the list follows the layout
            // order that the exact-list assertions depend on.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
