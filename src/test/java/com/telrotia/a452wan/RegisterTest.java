/*
 * Tests registration and password reset, using LoginDialogTest's helpers statically. Registration
 * asks for an SMS code through the image captcha, takes the code from server.lastCode, and signs
 * in the new user as UID 2. The forgot-password screen rejects a mismatched confirmation, then
 * finishes. Two tests hold the server's monitor so the dialog is closed before the SMS or
 * registration reply arrives, and check that the result still reaches the app.
 */
package com.telrotia.a452wan;

import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.telrotia.a452wan.activity.ForgetPwd;
import com.telrotia.a452wan.activity.MainActivity;
import com.telrotia.a452wan.utils.APPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.telrotia.a452wan.LoginDialogTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Job 7: register with image captcha and SMS code; forgotten password. */
public class RegisterTest extends AppTest {
    @Test
    public void registerWithCaptchaAndSmsCode() {
        MainActivity main = openMain();
        FragmentManager fm = main.getSupportFragmentManager();
        click(openDialog(main), R.id.register);
        View r = dialog(fm, "RegisterDialogFragments");
        set(r, R.id.username, "13912345678");
        click(r, R.id.register);
        // Registering before asking for an SMS code is refused with 请获取验证码.
        assertEquals("请获取验证码", ShadowToast.getTextOfLatestToast());
        click(r, R.id.sen_yanzhen);
        captcha(fm);
        waitUntil("the SMS", () -> "验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        set(r, R.id.password, "abc123");
        set(r, R.id.yanzhengma, server.lastCode() + "1");
        // Appending "1" makes the entered code differ from the one sent, so the server answers
        // 验证码错误 and no one is signed in.
        click(r, R.id.register);
        waitUntil("the server's msg", () -> dialogText().contains("验证码错误"));
        assertFalse(APPUtils.isLogin());
        set(r, R.id.yanzhengma, server.lastCode());
        click(r, R.id.register);
        // The registered user is the second account, so the header shows UID 2.
        waitUntil("the new user's header", () -> texts(main).toString().contains("tv_uid: UID: 2"));
        assertNull(fm.findFragmentByTag("RegisterDialogFragments"));
    }

    @Test
    public void forgottenPassword() {
        MainActivity main = openMain();
        click(openDialog(main), R.id.forget_pas);
        // ForgetPwd is built from the intent the forget_pas click started.
        ForgetPwd f = Robolectric.buildActivity(ForgetPwd.class, shadowOf(main).getNextStartedActivity()).setup().get();
        set(f, R.id.phone, "13800000000");
        click(f, R.id.getCode);
        // The resend countdown text shows once the SMS request has succeeded.
        waitUntil("the SMS", () -> texts(f).toString().contains("秒后重发"));
        set(f, R.id.code, server.lastCode());
        set(f, R.id.new_pwd, PASSWORD);
        set(f, R.id.pwd_confirm, PASSWORD + "7");
        // The confirmation differs from the new password by an appended "7".
        click(f, R.id.confirm);
        waitUntil("the server's msg", () -> dialogText().contains("两次输入的密码不一致"));
        set(f, R.id.pwd_confirm, PASSWORD);
        click(f, R.id.confirm);
        waitUntil("the reset", f::isFinishing);
        assertEquals("密码修改成功，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    /** The register dialog with a phone number, its SMS code asked for through the image captcha. */
    private static View askedForSms(MainActivity main) {
        click(openDialog(main), R.id.register);
        View r = dialog(main.getSupportFragmentManager(), "RegisterDialogFragments");
        set(r, R.id.username, "13912345678");
        click(r, R.id.sen_yanzhen);
        captcha(main.getSupportFragmentManager());
        return r;
    }

    @Test
    public void registerClosedBeforeTheSmsIsSent() {
        MainActivity main = openMain();
        FragmentManager fm = main.getSupportFragmentManager();
        View r = askedForSms(main);
        // Busy-waits up to 15 s while the main looper is idle. It stops once the captcha check's
        // reply is queued but not yet run.
        long end = System.currentTimeMillis() + 15000; // the captcha's check answers, not yet run by the app
        while (shadowOf(Looper.getMainLooper()).isIdle()) assertTrue("the captcha's check", System.currentTimeMillis() < end);
        synchronized (server) { // the SMS is sent once the check has run; it answers after the dialog is closed
            click(r, R.id.cancle);
        }
        // The SMS toast still appears after the register dialog is gone.
        waitUntil("the SMS", () -> "验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(fm.findFragmentByTag("RegisterDialogFragments"));
    }

    @Test
    public void registerClosedBeforeItsAnswer() {
        MainActivity main = openMain();
        View r = askedForSms(main);
        waitUntil("the SMS", () -> "验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        set(r, R.id.password, "abc123");
        set(r, R.id.yanzhengma, server.lastCode());
        // Register is clicked and the dialog cancelled while the server is held, so the
        // registration reply arrives after the close.
        synchronized (server) { // the registration answers once the dialog is closed
            click(r, R.id.register);
            click(r, R.id.cancle);
        }
        // The sign-in still completes and updates MainActivity's header.
        waitUntil("the new user's header", () -> texts(main).toString().contains("tv_uid: UID: 2"));
    }
}
