/*
 * Runs the change-bound-phone flow as a dialog. First a code is requested for the old number,
 * then, with that code and the new number, a code for the new one. The two codes and the new
 * number are then posted together. Each send-code button has its own TimeCount, which counts down
 * on the button text and uses the idle label as a lock against resending. On success the new
 * number is stored under "phone", shown masked in the optional EditPhoneAct, and announced through
 * EventBus.
 */
package com.telrotia.a452wan.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.telrotia.a452wan.R;
import com.telrotia.a452wan.activity.EditPhoneAct;
import com.telrotia.a452wan.config.Constants;
import com.telrotia.a452wan.entry.EventBusEntry;
import com.telrotia.a452wan.utils.APPUtils;
import com.telrotia.a452wan.utils.PostUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class EditPhoneFragment extends DialogFragment {


    @BindView(R.id.et_code_1)
    EditText etCode1;
    @BindView(R.id.getcode_1)
    TextView getcode1;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code_2)
    EditText etCode2;
    @BindView(R.id.getcode_2)
    TextView getcode2;
    @BindView(R.id.tv_old_phone)
    TextView tvOldPhone;
    Unbinder unbinder;

    /**
     * A new timer is made for each send request and started inside its post callback; onDestroy
     * cancels whichever timers exist.
     */
    private TimeCount timeCount1;

    private TimeCount timeCount2;

    /**
     * 验证码重发倒计时类
     */
    class TimeCount extends CountDownTimer {

        /**
         * The send-code button whose text shows the countdown; once it returns to the idle label,
         * another request is allowed.
         */
        private TextView textView;

        /**
         * @param millisInFuture    表示以「 毫秒 」为单位倒计时的总数
         *                          例如 millisInFuture = 1000 表示1秒
         * @param countDownInterval 表示 间隔 多少毫秒 调用一次 onTick()
         *                          例如: countDownInterval = 1000; 表示每 1000 毫秒调用一次 onTick()
         */
        public TimeCount(long millisInFuture, long countDownInterval, TextView textView) {
            super(millisInFuture, countDownInterval);
            this.textView = textView;
        }

        @Override
        public void onFinish() { // 倒计时完成时被调用
            //按钮可以点击
            textView.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) { // 倒计时过程中调用
            //以文本显示倒计时时间  不能点击
            textView.setText(transferLongToDate(millisUntilFinished) + "秒后重发");
        }

        //将毫秒转换为秒数
        private String transferLongToDate(Long millSec) {
            // Keeps only the seconds field of the millisecond value; 59000 ms formats as "59".
            SimpleDateFormat sdf = new SimpleDateFormat("ss");
            return sdf.format(new Date(millSec));
        }
    }

    /**
     * Optional; when it is set, the masked new number is written into its phone view after a
     * successful change.
     */
    private EditPhoneAct editPhoneAct;

    public void setEditPhoneAct(EditPhoneAct editPhoneAct) {
        this.editPhoneAct = editPhoneAct;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_edit_phone, null);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows whatever number was last stored under "phone", the same key that edit() updates.
        tvOldPhone.setText(SPUtils.getInstance().getString("phone"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.getcode_1, R.id.getcode_2, R.id.confirm, R.id.cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.getcode_1:
                getCode(1);
                break;
            case R.id.getcode_2:
                getCode(2);
                break;
            case R.id.confirm:
                edit();
                break;
            case R.id.cancle:
                dismiss();
                break;
        }
    }

    private void edit() {
        // The three checks run in order and stop at the first empty field with a prompt, so no
        // request is sent until all of them are filled.
        if (etPhone.getText().toString().isEmpty()) {
            APPUtils.infoDialog(getContext(), "请输入新手机号");
            return;
        }
        if (etCode1.getText().toString().isEmpty()) {
            APPUtils.infoDialog(getContext(), "请输入旧手机收到的验证码");
            return;
        }
        if (etCode2.getText().toString().isEmpty()) {
            APPUtils.infoDialog(getContext(), "请输入新手机收到的验证码");
            return;
        }
        // read now: the dialog may be closed, and its views unbound, before the answer
        String newPhone = etPhone.getText().toString();
        PostUtil.Builder(getContext()).url("/?ct=azmember&ac=editBindPhone")
                .add("old_mobile_code", etCode1.getText().toString())
                .add("new_mobile_code", etCode2.getText().toString())
                .add("new_mobile", etPhone.getText().toString())
                .post(data -> {
                    APPUtils.seccessDialog(getContext(), "绑定成功");
                    SPUtils.getInstance().put("phone", newPhone);
                    // Keeps the first three and the last four digits: 13812345678 becomes
                    // 138****5678. A number of ten characters or fewer is still stored but not
                    // shown in EditPhoneAct.
                    if (newPhone.length() > 10) {
                        String phone = newPhone.substring(0, 3) + "****" + newPhone.substring(7, 11);
                        if (editPhoneAct != null) {
                            editPhoneAct.phone.setText(phone);
                        }
                    }
                    // Screens subscribed on EventBus learn of the change through this CHANGE_PHONE
                    // event.
                    EventBus.getDefault().post(new EventBusEntry(Constants.CHANGE_PHONE));
                    dismiss();
                });
    }

    private void getCode(int code) {
        PostUtil util = PostUtil.Builder(getContext());
        if (code == 1) {
            // The idle label works as a lock: while a countdown rewrites the text, further taps
            // return here without sending.
            if (!getcode1.getText().toString().equals("获取验证码")) {
                return;
            }
            // The timer is started only inside the post callback, so the countdown begins when the
            // server replies.
            timeCount1 = new TimeCount(60000, 1000, getcode1);
            util.url("/?ct=azmember&ac=editBindPhoneOldSendCode")
                    .post(data -> {
                        timeCount1.start();
                        APPUtils.seccessDialog(getContext(), data);
                    });
        } else {
            if (!getcode2.getText().toString().equals("获取验证码")) {
                return;
            }
            // The new-number request needs the new phone, and it also sends the old-number code
            // typed so far.
            if (etPhone.getText().toString().isEmpty()) {
                APPUtils.infoDialog(getContext(), "请输入新手机号");
                return;
            }
            timeCount2 = new TimeCount(60000, 1000, getcode2);
            util.url("/?ct=azmember&ac=editBindPhoneNewSendCode")
                    .add("old_mobile_code", etCode1.getText().toString())
                    .add("mobile", etPhone.getText().toString())
                    .post(data -> {
                        timeCount2.start();
                        APPUtils.seccessDialog(getContext(), data);
                    });

        }
    }

    /**
     * Cancelling here stops pending ticks from writing into the buttons after the dialog is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timeCount1 != null) {
            timeCount1.cancel();
        }
        if (timeCount2 != null) {
            timeCount2.cancel();
        }
    }
}
