/*
 * Lets the user view or submit Alipay binding details (name, ID card number, account) together
 * with a verification code. On creation getAliPayData requests the existing binding. On success
 * the form is filled and, unless the intent carries wallet_to_cash_record_id, locked read-only
 * with the submit controls hidden; on failure only the title changes. sendCode checks three
 * fields, requests a code and starts a 60-second TimeCount shown on getCode. bind checks all four
 * fields and posts them, using the edit endpoint when wallet_to_cash_record_id is present.
 */
package com.telrotia.a452wan.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.telrotia.a452wan.R;
import com.telrotia.a452wan.config.Constants;
import com.telrotia.a452wan.entry.EventBusEntry;
import com.telrotia.a452wan.entry.PayEntry;
import com.telrotia.a452wan.utils.APPUtils;
import com.telrotia.a452wan.utils.PostUtil;
import com.telrotia.a452wan.view.FreeText;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class BindAliPayAct extends BaseActivity {


    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.cardnum)
    EditText cardnum;
    @BindView(R.id.payname)
    EditText payname;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.getCode)
    TextView getCode;
    @BindView(R.id.ll_getcode)
    LinearLayout llGetcode;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.bind)
    FreeText bind;
    @BindView(R.id.title)
    TextView title;
    /**
     * Created on each successful code request and cancelled in onDestroy; null until the first
     * one.
     */
    private TimeCount timeCount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bind_alipay);
        ButterKnife.bind(this);
        // Called only after binding, because the request reads payname and both callbacks write to
        // bound views.
        getAliPayData();


    }

    private void getAliPayData() {

        PostUtil.Builder(mContext)
                .url("/?ct=azmember&ac=getUserBindAlipayInfo")
                .add("account", payname.getText().toString())
                .add("look", getIntent().getStringExtra("wallet_to_cash_record_id") == null ? "0" : "1")
                .setFailedCallBack((code, msg, data) -> title.setText("绑定支付宝"))
                .post(s -> {
                    PayEntry entry = new Gson().fromJson(s, PayEntry.class);
                    cardnum.setText(entry.getIdcard());
                    name.setText(entry.getReal_name());
                    payname.setText(entry.getAccount());
                    title.setText("我的支付宝");

                    // Moves the cursor to the end of the loaded name.
                    name.setSelection(entry.getReal_name().length());

                    // Without the record id the screen is view-only: the inputs are disabled and
                    // the submit button, tip and code row are hidden. With it, the loaded data
                    // stays editable.
                    if (getIntent().getStringExtra("wallet_to_cash_record_id") == null) {
                        name.setEnabled(false);
                        cardnum.setEnabled(false);
                        payname.setEnabled(false);
                        bind.setVisibility(View.GONE);
                        tip.setVisibility(View.GONE);
                        llGetcode.setVisibility(View.GONE);
                    }

                });
    }

    @OnClick({R.id.iv_back, R.id.getCode, R.id.bind})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.getCode:
                sendCode();
                break;
            case R.id.bind:
                bind();
            default:
                break;
        }
    }

    private void sendCode() {

        // The label doubles as a lock. While the countdown shows seconds the text differs, so taps
        // are ignored until TimeCount.onFinish writes this text back.
        if (getCode.getText().toString().equals("获取验证码")) {
            if (payname.getText().toString().isEmpty()) {
                APPUtils.infoDialog(mContext, "请输入您的支付宝号");
                return;
            }
            if (name.getText().toString().isEmpty()) {
                APPUtils.infoDialog(mContext, "请输入姓名");
                return;
            }
            if (cardnum.getText().toString().isEmpty()) {
                APPUtils.infoDialog(mContext, "请输入身份证号");
                return;
            }

            PostUtil util = PostUtil.Builder(mContext)
                    .url("/?ct=azmember&ac=bindAlipaySendCode")
                    .add("name", name.getText().toString())
                    .add("idcard", cardnum.getText().toString())
                    .add("account", payname.getText().toString());


            // With a record id, the id is sent and type is "1"; otherwise type is "0".
            if (getIntent().getStringExtra("wallet_to_cash_record_id") != null) {
                util.add("wallet_to_cash_record_id", getIntent().getStringExtra("wallet_to_cash_record_id"))
                          .add("type", "1");

            } else
                util.add("type", "0");
            util.post(s -> {
                SPUtils.getInstance().put("/?ct=azmember&ac=bindPhone", 1);
                // The countdown starts only inside the success callback, so a failed request
                // leaves the button usable at once. It runs 60 000 ms with a tick every 1 000 ms.
                timeCount = new TimeCount(60 * 1000, 1000);
                timeCount.start();
                APPUtils.seccessDialog(mContext, "发送成功");
            });
        }
    }

    private void bind() {
        if (name.getText().toString().isEmpty()) {
            APPUtils.infoDialog(mContext, "请输入姓名");
            return;
        }
        if (code.getText().toString().isEmpty()) {
            APPUtils.infoDialog(mContext, "请输入验证码");
            return;
        }
        if (payname.getText().toString().isEmpty()) {
            APPUtils.infoDialog(mContext, "请输入支付宝账号");
            return;
        }
        if (cardnum.getText().toString().isEmpty()) {
            APPUtils.infoDialog(mContext, "请输入身份证号");
            return;
        }
        // The same four checked fields go to the server; the code check above is the only one
        // sendCode does not make.
        PostUtil util = PostUtil.Builder(mContext)
                .url("/?ct=azmember&ac=bindAlipay")
                .add("name", name.getText().toString())
                .add("account", payname.getText().toString())
                .add("idcard", cardnum.getText().toString())
                .add("code", code.getText().toString());

        // With a record id, the request goes to editBindAlipay instead of bindAlipay and carries
        // that id.
        if (getIntent().getStringExtra("wallet_to_cash_record_id") != null) {
            util.add("wallet_to_cash_record_id", getIntent().getStringExtra("wallet_to_cash_record_id"))
                    .url("/?ct=azmember&ac=editBindAlipay");
        }

        // setResult runs right away, while finish is delayed by 1 000 ms. The caller therefore
        // receives RESULT_OK, and the EventBus event and the fcm and isbindalipay flags are set
        // before the screen closes.
        util.post(s -> {
            APPUtils.seccessDialog(mContext, "绑定成功");
            new Handler().postDelayed(() -> finish(), 1000);
            EventBus.getDefault().post(new EventBusEntry(Constants.EVENT_TASK_COMPLETE));
            SPUtils.getInstance().put("fcm", 1);
            SPUtils.getInstance().put("isbindalipay", 1);
            setResult(RESULT_OK);
        });


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running countdown so its callbacks no longer write to getCode after the activity
        // is gone.
        if (timeCount != null)
            timeCount.cancel();
    }

    /**
     * Countdown for the resend label; as an inner class it writes straight to the activity's
     * getCode view.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            getCode.setText("获取验证码");

        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            getCode.setText(transferLongToDate(millisUntilFinished) + "秒后重发");
        }

        /**
         * Reads only the seconds field of the millisecond count taken as a time: 45 300 ms gives
         * "45". One minute or more wraps, so 60 000 gives "00".
         */
        private String transferLongToDate(Long time) {
            SimpleDateFormat sdf = new SimpleDateFormat("ss");
            Date date = new Date(time);
            return sdf.format(date);
        }
    }
}
