/*
 * Drives the login dialog with Robolectric. Helpers find views under either an activity or a
 * dialog's decor view, type into fields, and click. After each click they run the main looper's
 * queued work, so every step sees the result of the one before. The captcha helper copies the code
 * from the server's log into the image captcha dialog. The tests cover a password login that
 * closes the dialog, the checks for empty fields and a wrong password, and the one-tap fallback.
 * RegisterTest imports these helpers statically.
 */
package com.telrotia.a452wan;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrotia.a452wan.activity.MainActivity;
import com.telrotia.a452wan.utils.APPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;

/** Job 7: the login dialog. */
public class LoginDialogTest extends AppTest {
    /**
     * Waits until a fragment with this tag is attached, then returns its dialog window's decor
     * view so the whole dialog can be searched; the cast requires the tag to belong to a
     * DialogFragment.
     */
    static View dialog(FragmentManager fm, String tag) {
        waitUntil(tag, () -> fm.findFragmentByTag(tag) != null);
        return ((DialogFragment) fm.findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper(); // ButterKnife takes the next click only after this
    }

    /**
     * Activity and View declare findViewById separately with no common type, so root is an Object
     * and the check picks the cast; any other root fails with ClassCastException.
     */
    static View find(Object root, int id) {
        return root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
    }

    static void click(Object root, int id) {
        click(find(root, id));
    }

    static void set(Object root, int id, String text) {
        ((TextView) find(root, id)).setText(text);
    }

    static View openDialog(MainActivity main) {
        click(main, R.id.no_login);
        return dialog(main.getSupportFragmentManager(), "LoginDialogFragment");
    }

    /** Answers the image captcha (ImgCodeDiaFra) with the code the server drew. */
    static void captcha(FragmentManager fm) {
        View c = dialog(fm, "codeImg");
        // A drawn image means the captcha request has reached the server. Then the last log line
        // starting "captcha K" is taken, everything through its last ": " is stripped (the pattern
        // is greedy), and the rest is typed in; get() throws if no such line was logged.
        waitUntil("the captcha", () -> ((ImageView) c.findViewById(R.id.iv_code)).getDrawable() != null);
        set(c, R.id.et_code, server.log().stream().filter(l -> l.startsWith("captcha K")).reduce((a, b) -> b).get().replaceAll(".*: ", ""));
        click(c, R.id.confirm);
    }

    @Test
    public void passwordLogin() {
        MainActivity main = login();
        waitUntil("the header", () -> texts(main).contains("tv_uid: UID: 100861"));
        // A successful login removes the dialog fragment, not just hides it.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("LoginDialogFragment"));
    }

    @Test
    public void emptyFieldsAndWrongPassword() {
        View d = openDialog(openMain());
        // With both fields empty the account check fires first; the password check is reached only
        // once a username is set.
        click(d, R.id.login);
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        set(d, R.id.username, USER);
        click(d, R.id.login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        set(d, R.id.password, "654321");
        click(d, R.id.login);
        // Only this third click reaches the server; its error shows in a dialog while the user
        // stays signed out and the login dialog stays on screen.
        waitUntil("the server's msg", () -> dialogText().contains("密码错误"));
        assertFalse(APPUtils.isLogin());
        assertTrue(d.isShown());
    }

    @Test
    public void oneTapAndWechatFallBack() {
        MainActivity main = openMain();
        click(openDialog(main), R.id.oneLogin);
        // the stand-in answers "not available": the app says so and opens a new login dialog
        waitUntil("the fallback", () -> "您暂不支持一键登录".equals(ShadowToast.getTextOfLatestToast()));
        // The fallback dialog is added under the empty tag "" rather than "LoginDialogFragment",
        // so it is looked up by that tag.
        DialogFragment again = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("");
        click(again.getDialog().findViewById(R.id.login_wechat));
        assertEquals("您的设备未安装微信客户端", ShadowToast.getTextOfLatestToast());
        // The WeChat button shows the toast and then dismisses this second dialog.
        assertFalse(again.isAdded());
    }
}
