/*
 * Runs phone-number registration in a dialog. onCreate reads the event type and registers an SMS
 * content observer that writes a received verification code into the code field. Requesting a code
 * first opens ImgCodeDiaFra; the image captcha it returns is kept in captchas and sent with the
 * SMS-code request, and success of that request starts a 60-second countdown on the send button.
 * register validates the form, posts it with the saved captcha and the RecommendFragment gid and
 * mid, then logs in from the JSON answer and posts EVENT_LOGIN. onDestroy unregisters the observer
 * and drops the timer.
 */
package com.telrotia.a452wan.fragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.telrotia.a452wan.R;
import com.telrotia.a452wan.activity.WebViewActivity;
import com.telrotia.a452wan.config.Constants;
import com.telrotia.a452wan.entry.Captcha;
import com.telrotia.a452wan.entry.EventBusEntry;
import com.telrotia.a452wan.entry.LoginInfo;
import com.telrotia.a452wan.utils.APPUtils;
import com.telrotia.a452wan.utils.CommonUtils;
import com.telrotia.a452wan.utils.MessageSMS;
import com.telrotia.a452wan.utils.PhoneDataUtil;
import com.telrotia.a452wan.utils.PostUtil;
import com.qiyukf.unicorn.api.Unicorn;

import org.greenrobot.eventbus.EventBus;

public class PhoneRegisterFragment extends DialogFragment {


    @BindView(R.id.username)
    EditText username;
    @BindView(R.id.sen_yanzhen)
    Button senYanzhen;
    @BindView(R.id.yanzhengma)
    EditText yanzhengma;
    @BindView(R.id.back_login)
    TextView backLogin;
    @BindView(R.id.register)
    Button register;
    @BindView(R.id.cancle)
    ImageView cancle;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.check_agree)
    CheckBox checkAgree;
    @BindView(R.id.browser_protocol)
    TextView browserProtocol;
    Unbinder unbinder;
    /**
     * Stays -1 until onCreate reads the argument; it is passed on to LoginDialogFragment when the
     * user switches to login.
     */
    private int event_type=-1;



    public static PhoneRegisterFragment newInstance(int event_type){
        PhoneRegisterFragment registerFragment = new PhoneRegisterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", event_type);
        registerFragment.setArguments(bundle);
        return registerFragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments, so create the fragment through newInstance; getInt returns 0 if the
        // key is absent.
        event_type = getArguments().getInt("type");
        fixedPhone();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.register_dialog_fragment, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The register button follows the agreement checkbox: checked enables it with the
        // start_btn_bg background, unchecked disables it and greys it out.
        checkAgree.setOnCheckedChangeListener((compoundButton, b) ->
        {
            if (b) {
                register.setEnabled(true);
                register.setBackgroundResource(R.drawable.start_btn_bg);
            } else {
                register.setEnabled(false);
                register.setBackgroundResource(R.color.color_gray_ccc);
            }
        });
        // Called after the listener is attached, so any state change it causes reaches the
        // listener.
        checkAgree.setChecked(true);
        // Both filters apply to the password field only.
        CommonUtils.setEditTextInhibitInputSpace(password);
        CommonUtils.setEditTextInhibitInputSpeChat(password);

        browserProtocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        browserProtocol.getPaint().setAntiAlias(true);

    }

    @OnClick({R.id.cancle, R.id.register, R.id.sen_yanzhen, R.id.back_login, R.id.browser_protocol})
    public void onclicks(View view) {
        switch (view.getId()) {
            case R.id.cancle:
                dismiss();
                break;
            case R.id.register:
                register();
                break;
            case R.id.sen_yanzhen:
                String phone = username.getText().toString();
                // Only emptiness is checked here; the 11-character length check happens in
                // register.
                if (!phone.equals("")){
                    getCode(phone);
                }else{
                    ToastUtils.showShort("手机号不能为空");
                }
                break;
            case R.id.browser_protocol:
                WebViewActivity.load(getContext(), Constants.BASE_URL + "/agreement.html", true);
                break;
            case R.id.back_login:
                dismiss();
                // Closes this dialog and opens the login dialog with the same event type.
                showLoginDialog();
                break;
        }
    }
    /**
     * Kept as a field so onDestroy can unregister the same observer.
     */
    MessageSMS messageSMS;
    private void fixedPhone() {
        // Shows a toast if READ_SMS is denied; the observer below is registered either way.
        checkPermission(getActivity(), Manifest.permission.READ_SMS);
        // The callback receives the code found by MessageSMS and puts it into the verification
        // field.
        messageSMS = new MessageSMS(getActivity(), new Handler(), verityCode -> {
            Log.d("fixedPhone:", "-------------");
            yanzhengma.setText(verityCode);
        });
        getContext()
               .getContentResolver()
                .registerContentObserver(Uri.parse("content://sms/"), true, messageSMS);
    }

    /**
     * Returns false, after a toast, when the package lacks the permission, and true otherwise.
     */
    public static boolean checkPermission(Context context, String permission) {
        PackageManager localPackageManager = context.getPackageManager();
        if (PackageManager.PERMISSION_DENIED == localPackageManager.checkPermission(permission, context.getPackageName())) {
            ToastUtils.showShort("权限被拒绝");
            return false;
        }

        return true;

    }

    /**
     * Null until the image captcha dialog returns; register refuses to continue while it is null,
     * so a code must be requested first.
     */
    Captcha captchas;

    private void register() {
        String phone = username.getText().toString();
        String pwd = password.getText().toString();
        String code = yanzhengma.getText().toString();
        /*
         * 对参数进行非空及长度
         * */
        if (phone.isEmpty()) {
            ToastUtils.showShort("请填写手机号码");
            return;
        }
        // Checks stop at the first failure in a fixed order (phone, captcha, password, code,
        // length), so a user who never requested a code sees this message before any password
        // message.
        if (captchas == null) {
            ToastUtils.showShort("请获取验证码");
            return;
        }
        if (pwd.isEmpty()) {
            ToastUtils.showShort("请填写密码");
            return;
        }
        if (code.isEmpty()) {
            ToastUtils.showShort("请填写验证码");
            return;
        }
        // Only the length is checked here: exactly 11 characters, so a 10- or 12-character entry
        // is rejected.
        if (phone.length() != 11) {
            ToastUtils.showShort("手机号码格式错误");
            return;
        }
        // Resends the image captcha saved by getCode together with the SMS code. mid and member
        // both carry RecommendFragment.mid.
        // The answer uses the activity's context: the dialog may be closed before it.
        Context context = getContext();
        PostUtil.Builder(getContext())
                .url("/mobile/?ct=user&ac=appReg")
                .add("account", phone)
                .add("password", pwd)
                .add("device", DeviceUtils.getManufacturer() + " " + DeviceUtils.getModel())
                .add("regType", "" + 2)
                .add("vcode", code)
                .add("img_key", captchas.getImgkey())
                .add("img_code", captchas.getCode())
                .add("img_code_type", "android")
                .add("mobile_type", "android")
                .add("format", "0")
                .add("gid", RecommendFragment.gid)
                .add("mid", "" + RecommendFragment.mid)
                .add("member", "" + RecommendFragment.mid)
                .post(response -> {
                    // LoginInfo is parsed and logged in first because the alias call below needs
                    // its uid.
                    LoginInfo loginInfo = new Gson().fromJson(response, LoginInfo.class);
                    loginInfo.login();
                    PhoneDataUtil phoneDataUtil = new PhoneDataUtil(context);
                    phoneDataUtil.mobileData();
                    // Registers the push alias under the new user's uid, with sequence 0.
                    JPushInterface.setAlias(context, 0, loginInfo.getUid());
                    APPUtils.seccessDialog(context, "注册成功,已自动登录");
                   EventBus.getDefault().post(new EventBusEntry(Constants.EVENT_LOGIN));
                    Unicorn.setUserInfo(null);
                    // The dialog closes only on success; on failure it stays open with the form
                    // intact.
                    dismiss();
                });
    }

    private void getCode(String phone) {
        // Made non-cancelable, so the captcha step ends only through its own controls.
        ImgCodeDiaFra codeDiaFra = new ImgCodeDiaFra();
        codeDiaFra.setCancelable(false);
        codeDiaFra.setImgCodeCallBack(captcha -> {
            // Saved before the request so register can send the same captcha key and code again.
            captchas = captcha;
            PostUtil.Builder(getContext())
                    .url("/mobile/?ct=sendCode&ac=sendMobileCode")
                    .add("img_code_key", captcha.getImgkey())
                    .add("img_code", captcha.getCode())
                    .add("img_code_type", "android")
                    .add("mobile", phone)
                    .add("type", "android")
                    .add("format", "0")
                    .post(response -> {
                        ToastUtils.showShort(response);
                        // The timer starts only after the send request succeeds, which keeps the
                        // button disabled during the countdown.
                        // clearTimer has dropped it when the dialog closed before the answer
                        if (myCountDownTimer != null) myCountDownTimer.start();
                    });
        });
        // Shown on the activity's manager rather than this dialog's child manager.
        codeDiaFra.show(getActivity().getSupportFragmentManager(), "codeImg");


    }

    /**
     * 60000 ms in total with a tick every 1000 ms, so the button counts down roughly from 60 to 1
     * before onFinish.
     */
    private MyCountDownTimer myCountDownTimer = new MyCountDownTimer(60000, 1000);

    /**
     * Nulls the field after cancelling, so the send callback's null check skips starting the timer
     * after destruction.
     */
    private void clearTimer() {
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
            myCountDownTimer = null;
        }
    }

    private class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }


        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division shows whole seconds; for example, 42700 ms remaining reads as 42.
            senYanzhen.setText(millisUntilFinished / 1000 + "秒");
            // Keeps the button disabled on every tick, so no new code can be requested during the
            // countdown.
            senYanzhen.setEnabled(false);
        }

        @Override
        public void onFinish() {
            // Skips the view updates when the fragment is no longer attached.
            if (!isAdded()) return;
            senYanzhen.setText("重新获取");
            senYanzhen.setEnabled(true);
        }
    }
    protected void showLoginDialog() {
        LoginDialogFragment dialogShow = LoginDialogFragment.newInstance(event_type);
        dialogShow.show(getActivity().getSupportFragmentManager(), "LoginDialogFragment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the observer registered in fixedPhone during onCreate.
        getActivity().getContentResolver().unregisterContentObserver(messageSMS);
        clearTimer();

    }
}
