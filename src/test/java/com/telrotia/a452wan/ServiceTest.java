/*
 * Checks the ways into the in-app customer service screen and what the native side then sends over
 * the Flutter method channel. The Dart side is played by invoking openAlbum on
 * FlutterPlugin.CHANNEL; the host starts a picker for result, the test answers it, and a picked
 * image is uploaded as base64 before an image call carrying the uploaded URL shows up in toDart.
 * toDart is shared by every test, so each clears it just before the step it checks. Other tests
 * cover a banned login, the login passed to Dart, and the floating ball's fade.
 */
package com.telrotia.a452wan;

import android.animation.AnimationHandler;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.telrotia.a452wan.activity.FlutterRouteAct;
import com.telrotia.a452wan.activity.KefuAct;
import com.telrotia.a452wan.activity.MainActivity;
import com.telrotia.a452wan.utils.APPUtils;
import com.telrotia.a452wan.utils.FlutterPlugin;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ServiceTest extends AppTest {
    /**
     * The list of calls sent to Dart on this channel; the same list lives across tests, so
     * clearing it is what keeps one check from seeing another's calls.
     */
    private static final List<MethodCall> toDart = MethodChannel.sentTo(FlutterPlugin.CHANNEL);

    // The Dart side asks for an image; the test picks a file as the user would.
    private static void dartOpensAlbum(Activity host, boolean pick) throws Exception {
        File img = new File(host.getCacheDir(), "a.png");
        // Three bytes are enough: 1, 2, 3 encode in base64 as AQID, the value the upload assertion
        // expects.
        try (FileOutputStream o = new FileOutputStream(img)) { o.write(new byte[]{1, 2, 3}); }
        // A cancelled pick still hands back the Uri, so only the result code decides whether an
        // upload follows.
        dartOpensAlbum(host, pick ? Activity.RESULT_OK : Activity.RESULT_CANCELED, Uri.fromFile(img));
    }

    private static void dartOpensAlbum(Activity host, int result, Uri picked) {
        Map<String, String> args = new HashMap<>();
        args.put("uid", "100862");
        args.put("token", "dart-token");
        // notImplemented fails the test, so the plugin must handle openAlbum; success and error
        // are ignored because the image reaches Dart as its own call in toDart.
        MethodChannel.invokeFromDart(FlutterPlugin.CHANNEL, "openAlbum", args, new MethodChannel.Result() {
            public void success(Object r) { }
            public void error(String c, String m, Object d) { }
            public void notImplemented() { throw new AssertionError("openAlbum not handled"); }
        });
        // The handler must have started an activity for result by now; otherwise this returns null
        // and reading intent throws.
        Intent picker = shadowOf(host).getNextStartedActivityForResult().intent;
        // Answering with the same intent routes the result back to the request code the host used.
        shadowOf(host).receiveResult(picker, result, new Intent().setData(picked));
    }

    /** A photo provider whose rows carry no file path, as a cloud provider's don't. */
    public static class CloudPhotos extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            // The rows have only _id and _display_name, so a query for a file path column finds
            // none.
            MatrixCursor c = new MatrixCursor(new String[]{"_id", "_display_name"});
            c.addRow(new Object[]{1, "a.png"});
            return c;
        }
        public String getType(Uri u) { return "image/png"; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Opens the login DialogFragment, found by its tag, and returns its window's decor view so the
     * fields inside can be looked up.
     */
    private static View loginDialog(MainActivity main) {
        main.findViewById(R.id.no_login).performClick();
        // The fragment is added through a transaction, so it can be absent right after the click.
        waitUntil("the login dialog", () -> main.getSupportFragmentManager().findFragmentByTag("LoginDialogFragment") != null);
        return ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("LoginDialogFragment")).getDialog().getWindow().getDecorView();
    }

    @Test
    public void floatingBallOpensKefuWhichUploadsTheImageDartAsksFor() throws Exception {
        MainActivity main = openMain();
        main.findViewById(R.id.ll_kefu).performClick();
        assertEquals(KefuAct.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        View ball = main.findViewById(R.id.float_button_kf);
        // The first KefuAct intent was taken by the assertion above, so the activity built next is
        // the one this tap started.
        ball.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ball.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        KefuAct kefu = Robolectric.buildActivity(KefuAct.class, shadowOf(main).getNextStartedActivity()).setup().get();
        int from = server.log().size();
        toDart.clear();
        // The cancel goes first; the single upload line in the assertion below shows that
        // cancelling sends nothing.
        dartOpensAlbum(kefu, false);
        dartOpensAlbum(kefu, true);
        waitUntil("the image for Dart", () -> !toDart.isEmpty());
        assertEquals("image", toDart.get(0).method);
        assertEquals(server.baseUrl() + "/img/upload.png", toDart.get(0).arguments);
        // Paths under /img/ are left out, leaving exactly one upload whose img field is the three
        // bytes as a data URL.
        assertEquals("[/?ct=azossuploadfile&ac=uploadBase64Img isLogin=1 img=data:image/png;base64,AQID]", server.log().subList(from, server.log().size()).stream()
                .filter(l -> !l.startsWith("/img/")).collect(java.util.stream.Collectors.toList()).toString());
    }

    @Test
    public void bannedLoginOpensMessageBoardRouteWithNoticeAndUploadsWithDartAccount() throws Exception {
        MainActivity main = openMain();
        View dialog = loginDialog(main);
        ((TextView) dialog.findViewById(R.id.username)).setText("fenghao01");
        ((TextView) dialog.findViewById(R.id.password)).setText(PASSWORD);
        dialog.findViewById(R.id.login).performClick();
        // The condition itself moves the main looper on by 100 ms each try, so delayed work posted
        // after the login reply gets to run while waiting.
        waitUntil("the message board route", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        Intent route = shadowOf(main).getNextStartedActivity();
        assertEquals(FlutterRouteAct.LIUYAN_ROUTE, route.getStringExtra("route_name"));
        // PostUtil's 301: the banned account is kept aside, not signed in
        assertFalse(APPUtils.isLogin());
        assertEquals("100862", SPUtils.getInstance().getString("fjuid"));
        FlutterRouteAct act = Robolectric.buildActivity(FlutterRouteAct.class, route).setup().get();
        waitUntil("the ban notice", () -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("通过留言板提交申诉"));
        // The notice is fetched for the kept-aside uid, the same 100862 stored in fjuid.
        assertTrue(server.log().get(server.log().size() - 1).contains("getPrevBannedAccountInfo jsonp=0 uid=100862"));
        toDart.clear();
        dartOpensAlbum(act, true);
        waitUntil("the image for Dart", () -> !toDart.isEmpty());
        // The upload uses the uid and token that dartOpensAlbum passed in its arguments, not a
        // signed-in account.
        assertTrue(server.log().get(server.log().size() - 1).contains("uploadBase64Img uid=100862 token=*** isLogin=1"));
        // a photo from a provider that gives no file path: nothing to upload, and the screen stays
        Robolectric.setupContentProvider(CloudPhotos.class, "cloud.photos");
        // Comparing the log size after the looper is idle shows that no request followed the pick
        // without a path.
        int sent = server.log().size();
        dartOpensAlbum(act, Activity.RESULT_OK, Uri.parse("content://cloud.photos/1"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(sent, server.log().size());
    }

    @Test
    public void kefuOpenedFromLoginDialogPassesTheLoginToDart() {
        MainActivity main = openMain();
        loginDialog(main).findViewById(R.id.service_cus).performClick();
        // The KefuAct opened from the login dialog is set up before logging in, so it exists when
        // the login happens.
        Robolectric.buildActivity(KefuAct.class, shadowOf(main).getNextStartedActivity()).setup();
        toDart.clear();
        login();
        waitUntil("the login for Dart", () -> !toDart.isEmpty());
        assertEquals("login", toDart.get(0).method);
        Map<?, ?> account = (Map<?, ?>) toDart.get(0).arguments;
        // USER's uid is 100861, distinct from the banned 100862 used above.
        assertEquals(USER, account.get("account"));
        assertEquals("100861", account.get("uid"));
    }

    @Test
    public void floatingBallRunsOneAlphaAnimatorHoweverOftenItIsTapped() {
        MainActivity main = openMain();
        View ball = main.findViewById(R.id.float_button_kf);
        // Idling four seconds first lets pending animations settle, so before is a stable
        // baseline.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        int before = AnimationHandler.getAnimationCount();
        for (int i = 0; i < 3; i++) {
            ball.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
            ball.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        }
        // only the fade after the last release is left
        assertEquals(before + 1, AnimationHandler.getAnimationCount());
        // Three more seconds let the fade finish, leaving the ball at half alpha.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0.5f, ball.getAlpha(), 0f);
    }
}
