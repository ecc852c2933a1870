/*
 * Runs a password reset: sends an SMS code to the entered phone, then submits the phone, the code
 * and the new password entered twice. sendCode acts only while the resend label reads "获取验证码" and
 * starts a 60-second TimeCount after the server accepts the request. confirm checks the four
 * fields in order, posts them, shows the response as a toast and closes the screen.
 */
package com.telrotia.a452wan.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telrotia.a452wan.R;
import com.telrotia.a452wan.utils.APPUtils;
import com.telrotia.a452wan.utils.PostUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ForgetPwd extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.getCode)
    TextView getCode;
    @BindView(R.id.pwd_confirm)
    EditText pwdConfirm;
    @BindView(R.id.new_pwd)
    EditText newPwd;
    /**
     * Null until the first successful send, which is why onDestroy checks before cancelling.
     */
    private TimeCount timeCount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_set_pwd);
        ButterKnife.bind(this);
        title.setText("忘记密码");
    }

    @OnClick({R.id.iv_back, R.id.getCode, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.getCode:
                sendCode();
                break;
            case R.id.confirm:
                confirm();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timeCount != null) {
            timeCount.cancel();
        }
    }

    /**
     * 定义一个倒计时的内部类
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            //计时完毕时触发
            getCode.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            //计时过程显示
            getCode.setText(transferLongToDate(millisUntilFinished) + "秒后重发");

        }

        /**
         * Shows the seconds field of a date that many milliseconds after the epoch, e.g. 30400
         * gives "30".
         */
        private String transferLongToDate(Long millisecond) {
            SimpleDateFormat sdf = new SimpleDateFormat("ss");
            Date date = new Date(millisecond);
            return sdf.format(date);
        }

    }

    private void sendCode() {
        // A countdown label differs from "获取验证码", so taps are ignored until TimeCount.onFinish
        // restores it.
        if (getCode.getText().toString().equals("获取验证码")) {
            if (phone.getText().toString().isEmpty()) {
                APPUtils.infoDialog(mContext, "请输入您的手机号");
                return;
            }
            PostUtil.Builder(mContext)
                    .url("/?ct=azservice&ac=mobileEditPasswdSendCode")
                    .add("mobile", phone.getText().toString())
                    .post(response -> {
                        APPUtils.seccessDialog(mContext, response);
                        // The timer is created and started only after a successful response, so a
                        // failed send leaves the button ready at once.
                        timeCount = new TimeCount(60000, 1000);
                        timeCount.start();
                    });
        }
    }

    private void confirm() {
        // Empty fields are checked in order: phone, code, new password, confirmation. The first
        // empty one gets its own dialog, and the two passwords are sent as typed without being
        // compared here.
        if (phone.getText().toString().isEmpty()) {
            APPUtils.infoDialog(mContext, "请输入手机号");
            return;
        }
        if (code.getText().toString().isEmpty()) {
            APPUtils.infoDialog(mContext, "请输入验证码");
            return;
        }
        if (newPwd.getText().toString().isEmpty()) {
            APPUtils.infoDialog(mContext, "请输入新密码");
            return;
        }
        if (pwdConfirm.getText().toString().isEmpty()) {
            APPUtils.infoDialog(mContext, "请确认新密码");
            return;
        }
        PostUtil.Builder(mContext)
                .url("/?ct=azservice&ac=mobileEditPasswd")
                .add("mobile", phone.getText().toString())
                .add("code", code.getText().toString())
                .add("new_pass", newPwd.getText().toString())
                .add("again_pass", pwdConfirm.getText().toString())
                .post(response -> {
                    // Shows the server's response text and closes the screen straight away.
                    Toast.makeText(mContext, response, Toast.LENGTH_SHORT).show();
                    finish();
                });
    }
}
