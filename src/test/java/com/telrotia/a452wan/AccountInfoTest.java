/*
 * Robolectric tests of the account-info screens, driven through the real UI after a real login.
 * Each test logs in through the dialog, opens the user tab and clicks the account-info row, then
 * reaches each next screen by reading the intent that was started; results are handed back
 * manually with returnOk. Helpers from LoginDialogTest do the typing, clicking, waiting and
 * captcha, and the test server supplies the verification codes.
 */
package com.telrotia.a452wan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.telrotia.a452wan.activity.MainActivity;
import com.telrotia.a452wan.utils.APPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.telrotia.a452wan.LoginDialogTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Job 8: account info, mostly as zhaolei88 (the stand-in's user for what binds and adds), and addresses. */
public class AccountInfoTest extends AppTest {
    /**
     * Depth-first search for the first TextView whose text equals t exactly. An empty t finds the
     * first empty field, which the nickname test relies on.
     */
    static View byText(View v, String t) {
        if (v instanceof TextView && t.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View r = byText(((ViewGroup) v).getChildAt(i), t);
            if (r != null) return r;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from) {
        // Robolectric records started activities without launching them, so the intent's component
        // class is built and set up by hand. A null intent here means nothing was started.
        Intent i = shadowOf(from).getNextStartedActivity();
        try {
            return (T) Robolectric.buildActivity((Class<Activity>) Class.forName(i.getComponent().getClassName()), i).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static void returnOk(Activity from, Activity to) {
        // Waits until the target has set RESULT_OK, then delivers it to the caller's
        // onActivityResult, which Robolectric does not do on its own.
        waitUntil("the result", () -> shadowOf(to).getResultCode() == Activity.RESULT_OK);
        shadowOf(from).receiveResult(to.getIntent(), Activity.RESULT_OK, null);
    }

    static Activity openAccountInfo() {
        return openAccountInfo("zhaolei88");
    }

    static Activity openAccountInfo(String user) {
        MainActivity main = openMain();
        View d = openDialog(main);
        set(d, R.id.username, user);
        set(d, R.id.password, PASSWORD);
        click(d, R.id.login);
        // Login completes asynchronously, so the test polls isLogin instead of checking right
        // after the click.
        waitUntil("the login", APPUtils::isLogin);
        main.selectUser();
        // The VIP text shows that the profile has loaded, so the account-info row is present.
        waitUntil("the user card", () -> texts(main).toString().contains("vip: VIP"));
        View row = byText(main.getWindow().getDecorView(), "账户信息");
        while (row.getId() != R.id.container) row = (View) row.getParent();
        click(row);
        return follow(main);
    }

    static void sendCode(Activity a) {
        click(a, R.id.getCode);
        // The countdown text shows that the code request succeeded; the code is then taken from
        // the test server's last sent code.
        waitUntil("the code", () -> texts(a).toString().contains("秒后重发"));
        set(a, R.id.code, server.lastCode());
    }

    @Test
    public void accountInfoAndNickname() {
        Activity acc = openAccountInfo();
        assertTrue(texts(acc).containsAll(java.util.Arrays.asList("uid: 100863", "account_name: zhaolei88",
                "bind_phone_status: 已绑定", "bind_real_status: 已认证")));
        click(acc, R.id.nick_name);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(byText(dialog, "确定"));
        // Confirming an empty nickname must be refused with a toast, and the same dialog is used
        // again below.
        assertEquals("请填入昵称", ShadowToast.getTextOfLatestToast());
        ((EditText) byText(dialog, "")).setText("赵小磊");
        click(byText(dialog, "确定"));
        waitUntil("the new nickname", () -> texts(acc).contains("tv_nickname: 赵小磊"));
        click(acc, R.id.real_notify);
        Activity real = follow(acc);
        // The real-name screen must show the ID number masked.
        waitUntil("the real name", () -> texts(real).contains("cardnum: 310101********5678"));
    }

    @Test
    public void bindEmailThenChangeIt() {
        Activity acc = openAccountInfo();
        click(acc, R.id.bind_email);
        Activity bind = follow(acc);
        set(bind, R.id.phone, "zhaolei88@example.com");
        sendCode(bind);
        click(bind, R.id.submit);
        returnOk(acc, bind);
        // The bind succeeded if the email status view is visible once the result has been
        // delivered.
        assertTrue(acc.findViewById(R.id.bind_email_status).isShown());
        // change: the current email, the bound phone's code (after a captcha), the new email's code
        click(acc, R.id.bind_email);
        Activity edit = follow(acc);
        click(edit, R.id.ghsjh);
        Activity check = follow(edit);
        set(check, R.id.email, "zhaolei88@example.com");
        click(check, R.id.submit);
        FragmentActivity byPhone = follow(check);
        click(byPhone, R.id.getCode);
        // The first code request raises a captcha, which captcha answers; sendCode then repeats
        // the request.
        captcha(byPhone.getSupportFragmentManager());
        sendCode(byPhone);
        assertTrue(dialogText().contains("验证码已发送至绑定手机"));
        click(byPhone, R.id.submit);
        FragmentActivity byMail = follow(byPhone);
        set(byMail, R.id.phone, "lei@example.org");
        click(byMail, R.id.getCode);
        captcha(byMail.getSupportFragmentManager());
        sendCode(byMail);
        click(byMail, R.id.submit);
        // The edit screen must show the new email masked, keeping only its first letter before the
        // domain.
        waitUntil("the new email", () -> texts(edit).contains("phone: l****@example.org"));
    }

    @Test
    public void changePhoneByTheOldPhone() {
        Activity acc = openAccountInfo(USER);
        click(acc, R.id.phone);
        Activity edit = follow(acc);
        click(edit, R.id.ghsjh);
        Activity old = follow(edit);
        sendCode(old);
        click(old, R.id.submit);
        Activity nu = follow(old);
        set(nu, R.id.phone, "13800000000"); // the same number: the data stays as it was
        sendCode(nu);
        click(nu, R.id.submit);
        // The masked phone keeps the first three and the last four digits.
        waitUntil("the new phone", () -> texts(edit).contains("phone: 138****0000"));
    }

    @Test
    public void bindAlipay() {
        Activity acc = openAccountInfo();
        click(acc, R.id.alipay);
        Activity ali = follow(acc);
        waitUntil("the form", () -> texts(ali).contains("title: 绑定支付宝"));
        click(ali, R.id.getCode);
        // Asking for a code before the account field is filled must be refused with a prompt
        // dialog.
        assertTrue(dialogText().contains("请输入您的支付宝号"));
        set(ali, R.id.payname, "zhaolei@alipay.com");
        set(ali, R.id.name, "赵磊");
        set(ali, R.id.cardnum, "310101199001015678");
        sendCode(ali);
        click(ali, R.id.bind);
        returnOk(acc, ali);
        assertTrue(acc.findViewById(R.id.bind_alipay_status).isShown());
    }

    @Test
    public void addAnAddressWithTheCityPicker() {
        Activity acc = openAccountInfo();
        click(acc, R.id.address);
        Activity list = follow(acc);
        click(list, R.id.yjyd);
        Activity add = follow(list);
        set(add, R.id.name, "赵磊");
        set(add, R.id.phone, "13700000000");
        set(add, R.id.address, "长安街1号");
        click(add, R.id.save);
        // Saving without a region is refused with a toast, so the picker step is required.
        assertEquals("请选择您的地区", ShadowToast.getTextOfLatestToast());
        click(add, R.id.city);
        // Accepting the picker's default selection fills the city field.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(texts(add).contains("city: 北京市 北京市 东城区"));
        click(add, R.id.save);
        // Each screen's result is delivered in turn, innermost first, so every list refreshes
        // before the test checks it.
        returnOk(list, add);
        waitUntil("the new row", () -> texts(list).contains("addr: 长安街1号"));
        returnOk(acc, list);
        // The account row joins province, city, district and street with no spaces.
        waitUntil("the address row", () -> texts(acc).contains("tv_addr: 北京市北京市东城区长安街1号"));
    }
}
