/*
 * Shows a login dialog that offers account-and-password login, one-tap phone login through
 * JVerification, and WeChat and QQ authorisation, along with links to password recovery, customer
 * service and registration. onCreate prepares the WeChat and QQ clients and starts the one-tap
 * pre-fetch, onCreateView inflates the layout and binds it through ButterKnife, and oncliks routes
 * each tap to its flow. After a password or one-tap login succeeds, the code parses a LoginInfo,
 * calls login() on it, posts EventBus events, sets the JPush alias and clears the Unicorn user
 * info. QQ login only gathers the user's info and posts it as an event. Both event_type and the
 * static RecommendFragment.eventType choose the extra event that is posted after login.
 */
package com.telrotia.a452wan.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.telrotia.a452wan.R;
import com.telrotia.a452wan.activity.ForgetPwd;
import com.telrotia.a452wan.activity.KefuAct;
import com.telrotia.a452wan.config.Constants;
import com.telrotia.a452wan.entry.EventBusEntry;
import com.telrotia.a452wan.entry.LoginInfo;
import com.telrotia.a452wan.entry.QQEntry;
import com.telrotia.a452wan.entry.QQUserInfo;
import com.telrotia.a452wan.entry.UnionId;
import com.telrotia.a452wan.utils.APPUtils;
import com.telrotia.a452wan.utils.PhoneDataUtil;
import com.telrotia.a452wan.utils.PostUtil;
import com.qiyukf.unicorn.api.Unicorn;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.EventBus;

/**
 * newInstance stores the event type in the arguments, and onCreate reads it back, so use
 * newInstance rather than the bare constructor or getArguments() in onCreate is null.
 */
public class LoginDialogFragment extends DialogFragment {
    @BindView(R.id.username)
    EditText username;
    @BindView(R.id.password)
    EditText password;
    /**
     * eyes and eyesClose are two overlapping icons, and oncliks hides the one that was tapped and
     * shows the other.
     */
    @BindView(R.id.eyes)
    @NonNull
    ImageView eyes;
    @BindView(R.id.forget_pas)
    TextView forgetPas;
    @BindView(R.id.login)
    Button login;
    @BindView(R.id.service_cus)
    TextView serviceCus;
    @BindView(R.id.register)
    TextView register;
    @BindView(R.id.login_wechat)
    ImageView mlogin_wechat;
    @BindView(R.id.cancle)
    ImageView cancle;
    @BindView(R.id.eyes_close)
    @NonNull
    ImageView eyesClose;
    /**
     * ButterKnife.bind in onCreateView sets this and onDestroyView releases it, after which every
     * bound view field is null.
     */
    Unbinder unbinder;
    @BindView(R.id.relative_operate)
    RelativeLayout mrelative_operate;
    /**
     * Stays -1 until onCreate reads the "type" argument. It is posted after a password login and
     * handed on to the fresh dialog that a failed one-tap login opens.
     */
    private int event_type = -1;

    /**
     * Putting the type into the arguments Bundle lets it survive fragment recreation, which a
     * constructor parameter would not.
     */
    public static LoginDialogFragment newInstance(int event_type) {
        LoginDialogFragment dialog = new LoginDialogFragment();
        Bundle args = new Bundle();
        args.putInt("type", event_type);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The WeChat app id is read from the "config" preferences, so it must be stored there
        // before this dialog is created.
        String wxAppID = SPUtils.getInstance("config").getString("app_id");
        api = WXAPIFactory.createWXAPI(getContext(), wxAppID, false);
        api.registerApp(wxAppID);
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getContext().getApplicationContext());
        event_type = getArguments().getInt("type");
        // Back presses and taps outside do not close the dialog, so the cancel icon and the login
        // flows are the only ways to dismiss it.
        setCancelable(false);
        // Starts the one-tap pre-fetch as soon as the dialog is created, passing 10000 as the
        // timeout argument. The callback only logs the result, so a failure here does not stop the
        // dialog.
        JVerificationInterface.preLogin(getActivity(), 10000, (i, s) ->
        {
            LogUtils.dTag("asdawdsawd", s);
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.login_dialog_fragment, null);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    /**
     * Shows a loading tip, installs the custom page from getDialogPortraitConfig and opens the
     * authorisation page. The first callback gets the result code in i and, for code 6000, the
     * token in s; the AuthPageEventListener handles the page's own events.
     */
    @OnClick(R.id.oneLogin)
    public void oneLogin() {
        FragmentActivity activity = getActivity();
        QMUITipDialog qmuiLoadingView = new QMUITipDialog.Builder(getActivity())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("加载中...")
                .create();
        qmuiLoadingView.show();
        // The first config is the portrait page built below, and the second is a default config
        // with no customisation.
        JVerificationInterface.setCustomUIWithConfig(getDialogPortraitConfig(activity), new JVerifyUIConfig.Builder().build());
        JVerificationInterface.loginAuth(activity, true, (i, s, s1) ->
                        {
                            LogUtils.dTag("asdawdsawd", i, s, s1);
                            // This dialog and the loading tip are closed before the code is
                            // checked, so they close for every result code.
                            dismiss();
                            qmuiLoadingView.cancel();
                            switch (i) {
                                // Code 6000 sends the token to phoneOneClickLogin together with
                                // the maker and model, a device id made with the current time in
                                // milliseconds as its argument, a plain device id, and the static
                                // member and gid values from RecommendFragment.
                                case 6000:
                                    PostUtil.Builder(activity)
                                            .url("/mobile/login/phoneOneClickLogin")
                                            .add("device", DeviceUtils.getManufacturer() + " " + DeviceUtils.getModel())
                                            .add("loginToken", s)
                                            .add("exID", DeviceUtils.getUniqueDeviceId(String.valueOf(System.currentTimeMillis())))
                                            .add("member", RecommendFragment.mid + "")
                                            .add("gid", RecommendFragment.gid)
                                            .add("unionid", DeviceUtils.getUniqueDeviceId())
                                            .post(s2 ->
                                            {
                                                APPUtils.seccessDialog(activity, "登录成功");
                                                LoginInfo loginInfo = new Gson().fromJson(s2, LoginInfo.class);
                                                loginInfo.login();
                                                new PhoneDataUtil(activity).mobileData();
                                                EventBus.getDefault().post(new EventBusEntry(Constants.EVENT_LOGIN));
                                                // Posts the static eventType and then resets it to
                                                // -1, so a later login does not post the same
                                                // follow-up event again unless something sets it
                                                // anew.
                                                EventBus.getDefault().post(new EventBusEntry(RecommendFragment.eventType));
                                                RecommendFragment.eventType = -1;
                                                JPushInterface.setAlias(activity, 0, loginInfo.getUid());
                                                Unicorn.setUserInfo(null);
                                            });
                                    break;
                                // Code 6002 is ignored: no toast appears and no dialog is
                                // reopened.
                                case 6002:
                                    break;
                                // Any other code shows a toast saying one-tap login isn't
                                // supported and reopens a fresh login dialog with the same
                                // event_type, so the user can still choose another method.
                                default:
                                    ToastUtils.showShort("您暂不支持一键登录");
                                    LoginDialogFragment
                                            .newInstance(event_type)
                                            .show(activity.getSupportFragmentManager(), "");
                                    break;
                            }
                        },
                        new AuthPageEventListener() {
                            @Override
                            public void onEvent(int cmd, String msg) {
                                // Only page event 2 is acted on; it cancels the tip and dismisses
                                // this dialog, and all other events are ignored.
                                if (cmd == 2) {
                                    qmuiLoadingView.cancel();
                                    LoginDialogFragment.this.dismiss();
                                }
                            }
                        });
    }



    /**
     * One handler serves every bound id. login_qq has no view field and is wired here only for
     * clicks.
     */
    @OnClick({R.id.eyes, R.id.forget_pas, R.id.login, R.id.service_cus, R.id.register, R.id.login_wechat, R.id.cancle, R.id.eyes_close,R.id.login_qq})
    public void oncliks(View view) {
        switch (view.getId()) {
            case R.id.cancle:
                // Resetting the shared eventType drops any pending follow-up event, because the
                // user left without logging in.
                RecommendFragment.eventType = -1;
                dismiss();
                break;
            case R.id.eyes:
                eyesClose.setVisibility(View.VISIBLE);
                eyes.setVisibility(View.GONE);
                // PasswordTransformationMethod masks the text, so tapping the open-eye icon hides
                // the password.
                password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                break;

            case R.id.login_wechat:
                toWechat();
                break;

            case R.id.eyes_close:
                eyesClose.setVisibility(View.GONE);
                eyes.setVisibility(View.VISIBLE);
                // HideReturnsTransformationMethod shows the password as plain text.
                password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                break;
            case R.id.forget_pas:
                startActivity(new Intent(getContext(), ForgetPwd.class));
                break;
            case R.id.login_qq:
                loginQQ();
                break;
            case R.id.login:
                login();
                break;
            case R.id.service_cus:
                RecommendFragment.eventType = -1;
                startActivity(new Intent(getActivity().getApplicationContext(), KefuAct.class));
                dismiss();
                break;
            case R.id.register:
                showRegisterDialog();
                break;

        }
    }

    /**
     * myUiListener is kept in a field so that onActivityResult can hand the QQ result back to it.
     */
    private Tencent mTencent;
    private MyUiListener myUiListener;

    /**
     * Starts QQ login only when the Tencent session is not yet valid; with a valid session the tap
     * does nothing.
     */
    private void loginQQ() {
        myUiListener = new MyUiListener();
        if (!mTencent.isSessionValid()) {
            mTencent.login(this, "all", new MyUiListener());
        }
    }

    /**
     * The QQ SDK returns its result through this fragment's activity result, so without this call
     * MyUiListener would never receive it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Tencent.onActivityResultData(requestCode, resultCode, data, myUiListener);
    }

    /**
     * Dismisses first and then shows the register dialog through the activity's fragment manager,
     * because this fragment is being removed. The register dialog gets 1 as its argument.
     */
    private void showRegisterDialog() {
        dismiss();
        PhoneRegisterFragment registerDialog = PhoneRegisterFragment.newInstance(1);
        registerDialog.show(getActivity().getSupportFragmentManager(), "RegisterDialogFragments");
    }

    private IWXAPI api;

    /**
     * Sends a WeChat auth request with the user-info scope when WeChat is installed, and shows a
     * toast otherwise. The dialog is dismissed in both cases, and this class does not handle the
     * WeChat response.
     */
    private void toWechat() {
        if (!api.isWXAppInstalled()) {
            Toast.makeText(getActivity(), "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
        } else {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_login_game";
            api.sendReq(req);
        }
        dismiss();
    }

    /**
     * Stops with a toast when either field is empty and checks the account before the password.
     * Otherwise it posts both to the login endpoint, sending RecommendFragment.mid as both "mid"
     * and "member".
     */
    private void login() {
        String username = this.username.getText().toString();
        String password = this.password.getText().toString();
        if (username.isEmpty()) {
            ToastUtils.showShort("请输入账号");
            return;
        }
        if (password.isEmpty()) {
            ToastUtils.showShort("请输入密码");
            return;
        }
        PostUtil.Builder(getContext())
                .url("/?ct=azlogin&ac=index").add("device", DeviceUtils.getManufacturer() + " " + DeviceUtils.getModel())
                .add("account", username).add("mid", RecommendFragment.mid + "").add("member", RecommendFragment.mid + "").add("password", password)
                .post(s -> {
                    APPUtils.seccessDialog(getContext(), "登录成功");
                    LoginInfo info = new Gson().fromJson(s, LoginInfo.class);
                    info.login();
                    new PhoneDataUtil(getContext()).mobileData();
                    EventBus.getDefault().post(new EventBusEntry(Constants.EVENT_LOGIN));
                    // Unlike the one-tap path, this posts the instance's event_type and does not
                    // reset the static eventType.
                    EventBus.getDefault().post(new EventBusEntry(event_type));
                    JPushInterface.setAlias(getContext(), 0, info.getUid());
                    Unicorn.setUserInfo(null);
                    // The dialog closes only when the request succeeds, so it stays open with the
                    // entered text if the request fails.
                    dismiss();
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, so callbacks that arrive later must not touch username,
        // password or the other bound views.
        unbinder.unbind();
    }








    /**
     * Builds the one-tap page as a dialog sized from the screen. It adds three custom views: a
     * header with the launcher icon and app name, a close image at the top right, and a bottom
     * text that opens this login dialog again.
     */
    private static JVerifyUIConfig getDialogPortraitConfig(final FragmentActivity activity) {
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        //获取屏幕大小的Point对象
        Point ptSize = new Point();
        //将屏幕的大小信息赋予Point对象
        defaultDisplay.getSize(ptSize);
        int width;
        // Uses the shorter screen side as the width. For a 1080×1920 px portrait screen at density
        // 3, x is chosen, px2dp gives 360, and the dialog width below becomes 290.
        if (ptSize.x > ptSize.y) {
            //横屏
            width = ConvertUtils.px2dp(ptSize.y);
        } else {
            //竖屏
            width = ConvertUtils.px2dp(ptSize.x);
        }


        JVerifyUIConfig.Builder builder = new JVerifyUIConfig.Builder();
        // The dialog width is the shorter side minus 70, and the height is 315. The number, slogan
        // and login button offsets below (104, 135, 161) stack their items down inside that
        // height.
        builder.setDialogTheme(width - 70, 315, 0, 0, false);
        builder.setLogoHidden(true);
        //1.设置手机号码样式
        builder.setNumFieldOffsetY(104)
                .setNumberColor(Color.BLACK);
        //2.设置slogan样式
        builder.setSloganOffsetY(135).setSloganTextColor(0xFFD0D0D9);
        //3.登录按钮
        builder.setLogBtnOffsetY(161);
        //设置隐私栏
        builder.setPrivacyOffsetY(15);
        //设置checkbox路径
        builder.setCheckedImgPath("cb_chosen");
        builder.setUncheckedImgPath("cb_unchosen");


        // This overrides the Color.BLACK number colour set above, because the later call wins.
        builder.setNumberColor(0xFF222328);
        builder.setLogBtnImgPath("shape_btn_normal");
        builder.setPrivacyState(true);
        builder.setLogBtnText("一键登录");
        builder.setLogBtnHeight(44);
        builder.setLogBtnWidth(250);
        builder.setAppPrivacyColor(0xFFBBBCC5, 0xFF8998FF);
        // The terms text reads as a prefix, the app's privacy link and a suffix that includes the
        // app name, joined into one sentence.
        builder.setPrivacyText("登录即同意《", "", "", "》并授权" + AppUtils.getAppName() + "获取本机号码");

        // With the checkbox hidden and the privacy state set to true, the terms count as accepted
        // without any tap.
        builder.setPrivacyCheckboxHidden(true);
        builder.setPrivacyTextCenterGravity(true);
        builder.setPrivacyTextSize(10);


        LinearLayout linearLayout = new LinearLayout(activity);
        RelativeLayout.LayoutParams llParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The header row sits 20 dp below the top and is centred horizontally.
        llParams.setMargins(0, ConvertUtils.dp2px(20), 0, 0);
        llParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        llParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        llParams.setLayoutDirection(LinearLayout.HORIZONTAL);
        linearLayout.setLayoutParams(llParams);


        ImageView imageView = new ImageView(activity);
        imageView.setImageResource(R.mipmap.ic_launcher);

        TextView textView = new TextView(activity);
        textView.setText(AppUtils.getAppName());
        textView.setTextSize(19f);
        textView.setTextColor(Color.BLACK);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // The icon is a 58 dp square, and the app name next to it is pushed 14 dp down so that it
        // lines up with the icon.
        LinearLayout.LayoutParams imageViewLp = new LinearLayout.LayoutParams(ConvertUtils.dp2px(58), ConvertUtils.dp2px(58));
        LinearLayout.LayoutParams textViewLp = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textViewLp.setMargins(8, ConvertUtils.dp2px(14), 0, 0);
        linearLayout.addView(imageView, imageViewLp);
        linearLayout.addView(textView, textViewLp);
        // The header is passed with false, while the close image and the bottom text below are
        // passed with true.
        builder.addCustomView(linearLayout, false, null);

        ImageView imageView1 = new ImageView(activity);
        RelativeLayout.LayoutParams imageViewLp1 = new RelativeLayout.LayoutParams(ConvertUtils.dp2px(30), ConvertUtils.dp2px(30));
        // A 30 dp close image is inset 4 dp from the top-right corner.
        imageViewLp1.setMargins(0, ConvertUtils.dp2px(4), ConvertUtils.dp2px(4), 0);
        imageViewLp1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        imageViewLp1.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        imageView1.setLayoutParams(imageViewLp1);
        imageView1.setImageResource(R.drawable.btn_close);
        builder.addCustomView(imageView1, true, null);

        TextView textView1 = new TextView(activity);
        textView1.setText("手机号码登录");
        RelativeLayout.LayoutParams textViewLp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textViewLp1.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        textViewLp1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        // The text sits 72 dp above the bottom and is centred in the parent.
        textViewLp1.setMargins(0, 0, 0, ConvertUtils.dp2px(72));
        textView1.setLayoutParams(textViewLp1);
        // This method is static and has no event_type of its own, so the reopened dialog takes the
        // static RecommendFragment.eventType.
        builder.addCustomView(textView1, true, (context, view) ->
                LoginDialogFragment
                        .newInstance(RecommendFragment.eventType)
                        .show(activity.getSupportFragmentManager(), "LoginDialogFragment"));

        return builder.build();
    }

    /**
     * Handles the QQ authorisation result. onComplete chains two GET requests: first the user
     * info, using the access token and openid, and then the unionid lookup. Once both finish it
     * dismisses the dialog and posts the combined QQUserInfo as JSON under EVENT_QQ_LOGIN_SUCCESS,
     * for another subscriber to finish the login.
     */
    private class MyUiListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            QQEntry qqEntry = new Gson().fromJson(o.toString(), QQEntry.class);
            String userInfoUrl = "https://graph.qq.com/user/get_user_info?access_token=" + qqEntry.getAccess_token() + "&oauth_consumer_key=YOUR_QQ_APP_ID&openid=" + qqEntry.getOpenid();
            PostUtil.Builder(getContext())
                    .urlQQ(userInfoUrl)
                    .get(s -> {
                        QQUserInfo qqUserInfo = new Gson().fromJson(s, QQUserInfo.class);
                        qqUserInfo.setOpenid(qqEntry.getOpenid());
                        String unionIdUrl = "https://graph.qq.com/oauth2.0/me?access_token=" + qqEntry.getAccess_token() + "&unionid=1";
                        // The loading indicator is turned off for this second request, because the
                        // first request has already shown one.
                        PostUtil.Builder(getContext())
                                .setShowloading(false)
                                .urlQQ(unionIdUrl)
                                .get(s12 -> {
                                    LoginDialogFragment.this.dismiss();
                                    // The response is wrapped as JSONP: callback( ... );
                                    String replace = s12.replace("callback(", "").replace(");", "");
                                    // The two replace calls leave only the JSON, for example
                                    // 'callback( {"unionid":"u1"} );' becomes ' {"unionid":"u1"}
                                    // ', and Gson ignores the spaces around it.
                                    UnionId unionId = new Gson().fromJson(replace, UnionId.class);
                                    qqUserInfo.setUnionid(unionId.getUnionid());
                                    EventBusEntry eventBusEntry = new EventBusEntry(Constants.EVENT_QQ_LOGIN_SUCCESS);
                                    eventBusEntry.setData(new Gson().toJson(qqUserInfo));
                                    EventBus.getDefault().post(eventBusEntry);
                                });
                    });
        }

        /**
         * An error from QQ does nothing, and the dialog stays open so the user can pick another
         * method.
         */
        @Override
        public void onError(UiError uiError) {
        }

        /**
         * Cancelling QQ login also does nothing and leaves the dialog open.
         */
        @Override
        public void onCancel() {
        }
    }
}
