/*
 * Checks how PostUtil reacts to server statuses. A 203, once a second login has replaced the
 * token, signs the user out, shows a tip and posts the login dialog. A 201 for an unknown token
 * finishes the screen that asked, toasts, and asks for login again. Connection failures from get,
 * post and post2 reach the failure callback on the main thread.
 */
package com.telrotia.a452wan;

import android.os.Looper;
import android.support.v4.app.DialogFragment;

import com.blankj.utilcode.util.SPUtils;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;
import com.telrotia.a452wan.activity.MainActivity;
import com.telrotia.a452wan.activity.WalletAct;
import com.telrotia.a452wan.utils.APPUtils;
import com.telrotia.a452wan.utils.PostUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static com.telrotia.a452wan.SettingsTest.tip;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/** Job 20: how PostUtil turns the server's statuses into what the user sees. */
public class PostUtilTest extends AppTest {

    private static DialogFragment loginDialog(MainActivity main) {
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("LoginDialogFragment");
    }

    private static boolean loginAsked(MainActivity main) {
        idleMainLooper(200, MILLISECONDS); // it is posted 150 ms later
        // The dialog must be both attached and showing, not merely present in the fragment
        // manager.
        return loginDialog(main) != null && loginDialog(main).getDialog().isShowing();
    }

    @Test
    public void sessionTakenOverOrExpired() throws Exception {
        MainActivity main = login();
        // the account signs in on another device: the server hands out a new token, the old one gets 203
        new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "/?ct=azlogin&ac=index")
                .post(new FormBody.Builder().add("account", USER).add("password", PASSWORD).build()).build()).execute().close();
        // Any signed-in request now carries the replaced token; this click on ll_qiandao makes
        // one.
        main.findViewById(R.id.ll_qiandao).performClick();
        waitUntil("the reply", () -> !APPUtils.isLogin());
        assertEquals("您的账号已在其他设备登录，请重新登录", tip());
        assertTrue(loginAsked(main));
        // signed in again; an expired session (201) closes the screen that asked and asks again
        signIn(main, USER);
        waitUntil("the login", APPUtils::isLogin);
        MainScreenTest.tab(main, 3);
        main.findViewById(R.id.wallet).performClick();
        // The token is overwritten after the click but before WalletAct is set up, so the request
        // in its setup carries an unknown token.
        SPUtils.getInstance().put("token", "expired");
        WalletAct wallet = Robolectric.buildActivity(WalletAct.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitUntil("the reply", () -> !APPUtils.isLogin());
        // The 201 finishes WalletAct itself, besides signing out.
        assertTrue(wallet.isFinishing());
        assertEquals("登录超时，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(loginAsked(main));
    }

    @Test
    public void networkFailuresReachTheFailureCallbackOnTheMainThread() {
        MainActivity main = openMain();
        // The callback records whether it ran on the main looper; the list can take adds from any
        // thread.
        List<Boolean> onMain = new CopyOnWriteArrayList<>();
        PostUtil.FailedCallBack failed = (code, msg, data) -> onMain.add(Looper.myLooper() == Looper.getMainLooper());
        String closed = "http://127.0.0.1:1/"; // nothing listens there
        // The three calls use get, post and post2, the first also with a pull-refresh layout, and
        // all point at the closed address.
        PostUtil.Builder(main).setPullRefreshLayout(new QMUIPullRefreshLayout(main)).urlQQ(closed).setFailedCallBack(failed).get(s -> { });
        PostUtil.Builder(main).urlQQ(closed).setFailedCallBack(failed).post((data, msg) -> { });
        PostUtil.Builder(main).urlQQ(closed).setFailedCallBack(failed).post2(s -> { });
        // Each call must fail exactly once, and every entry must be true.
        waitUntil("the three failures", () -> onMain.size() == 3);
        assertEquals(Arrays.asList(true, true, true), onMain);
    }
}
