/*
 * Binds a phone number, or an email when the isPhone extra is false, in two requests. sendCode
 * asks the server for a verification code and starts a 60 second countdown on the getCode button.
 * bind then submits the account together with the code. On success it stores a masked account in
 * SPUtils, posts CHANGE_PHONE on EventBus, sets RESULT_OK and closes 1.5 seconds later. Both
 * requests run checkAccount first, and the timer field is shared with onDestroy, which cancels it.
 */
package com.telrotia.a452wan.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.telrotia.a452wan.R;
import com.telrotia.a452wan.config.Constants;
import com.telrotia.a452wan.entry.EventBusEntry;
import com.telrotia.a452wan.utils.APPUtils;
import com.telrotia.a452wan.utils.PostUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定手机号, 或 extra isPhone=false 时绑定邮箱; 成功后保存绑定状态并 setResult(RESULT_OK).
 */
public class BindPhoneAct extends BaseActivity {
    private boolean isPhone;
    private EditText account;
    private EditText code;
    private TextView getCode;
    private CountDownTimer timer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bind_phone);
        // isPhone defaults to true when the extra is absent, so callers only need to pass it for
        // email.
        isPhone = getIntent().getBooleanExtra("isPhone", true);
        account = findViewById(R.id.phone);
        code = findViewById(R.id.code);
        getCode = findViewById(R.id.getCode);
        ((TextView) findViewById(R.id.title)).setText(isPhone ? "绑定手机号" : "绑定邮箱");
        account.setHint(isPhone ? "请输入手机号码" : "请输入邮箱号码");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        getCode.setOnClickListener(v -> sendCode());
        findViewById(R.id.submit).setOnClickListener(v -> bind());
    }

    // 输入为空或邮箱格式不对时提示, 返回 false
    private boolean checkAccount(String s) {
        if (s.isEmpty()) {
            APPUtils.infoDialog(mContext, isPhone ? "请填写手机号码" : "请填写邮箱号码");
        } else if (!isPhone && !s.contains("@")) {
            APPUtils.infoDialog(mContext, "邮箱号码格式错误");
        } else {
            return true;
        }
        return false;
    }

    private void sendCode() {
        String s = account.getText().toString().trim();
        // The button text doubles as the countdown state: it equals "获取验证码" only before the first
        // send or after onFinish, so taps during the countdown are ignored.
        if (!"获取验证码".equals(getCode.getText().toString()) || !checkAccount(s)) return;
        PostUtil util = PostUtil.Builder(mContext);
        if (isPhone) {
            util.url("/?ct=azmember&ac=bindPhoneSendCode").add("mobile", s);
        } else {
            util.url("/mobile/?ct=sendCode&ac=bindEmailSendCode").add("email", s);
        }
        util.post(msg -> {
            // The countdown starts only after the server accepts the request; onTick shows whole
            // seconds left, so 42500 ms left shows "42秒后重发".
            timer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    getCode.setText(millisUntilFinished / 1000 + "秒后重发");
                }

                @Override
                public void onFinish() {
                    getCode.setText("获取验证码");
                }
            }.start();
            APPUtils.seccessDialog(mContext, msg);
        });
    }

    private void bind() {
        String s = account.getText().toString().trim();
        if (!checkAccount(s)) return;
        if (code.getText().toString().isEmpty()) {
            APPUtils.infoDialog(mContext, "请填写验证码");
            return;
        }
        PostUtil util = PostUtil.Builder(mContext);
        if (isPhone) {
            util.url("/?ct=azmember&ac=bindPhone").add("mobile", s);
        } else {
            util.url("/mobile/?ct=user&ac=bindEmail").add("email", s);
        }
        // The account is trimmed but the code is sent exactly as typed.
        util.add("code", code.getText().toString()).post(r -> {
            APPUtils.seccessDialog(mContext, "绑定成功");
            // 与 ExchangePhoneStep1Act 相同的掩码保存
            if (isPhone) {
                SPUtils.getInstance().put("isbindphone", 1);
                // Only an 11-character number is masked, so 13812345678 becomes 138****5678; any
                // other length is stored unchanged.
                SPUtils.getInstance().put("phone", s.length() == 11 ? s.substring(0, 3) + "****" + s.substring(7) : s);
            } else {
                SPUtils.getInstance().put("EMAIL", s.substring(0, 1) + "****" + s.substring(s.indexOf("@")));
            }
            EventBus.getDefault().post(new EventBusEntry(Constants.CHANGE_PHONE));
            setResult(RESULT_OK);
            // Finishing is delayed 1500 ms so the success dialog is visible before the screen
            // closes.
            new Handler().postDelayed(this::finish, 1500);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from writing to getCode after the screen is gone;
        // timer stays null if no code was ever sent.
        if (timer != null) timer.cancel();
    }
}
