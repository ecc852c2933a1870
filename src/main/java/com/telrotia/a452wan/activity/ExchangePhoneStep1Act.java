/*
 * Runs one step of a change-phone or change-email flow, and the integer "type" extra selects which
 * step it is. onCreate sets the title and labels, and for types 1, 3 and 5 fills the input from
 * SPUtils and locks it. The getCode click validates the input and calls sendCode, which posts
 * straight away for types 1 and 2 and otherwise first shows an image-captcha dialog. submit either
 * relaunches this activity with type+1, carrying the typed code as "oldCode" (types 1, 3, 5), or
 * posts the final binding (types 2, 4, 6). A shared TimeCount keeps the resend label counting
 * down, and that label's text is what allows a new send.
 */
package com.telrotia.a452wan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.telrotia.a452wan.R;
import com.telrotia.a452wan.config.Constants;
import com.telrotia.a452wan.entry.Captcha;
import com.telrotia.a452wan.entry.EventBusEntry;
import com.telrotia.a452wan.fragment.ImgCodeDiaFra;
import com.telrotia.a452wan.utils.APPUtils;
import com.telrotia.a452wan.utils.PostUtil;
import com.telrotia.a452wan.view.FreeText;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * 旧手机/邮箱验证
 */

public class ExchangePhoneStep1Act extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.getCode)
    TextView getCode;
    //提交
    @BindView(R.id.submit)
    FreeText submit;
    //手机号标题
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    //判断是什么传过来的（1修改手机验证；3.修改邮箱验证；4.绑定新手机；6.绑定新邮箱）
    private int type;
    /**
     * Created anew on each sendCode call but started only inside a successful response callback;
     * onDestroy cancels whichever instance is current.
     */
    private TimeCount timeCount;
    private Captcha captchas;

    /**
     * Carries no "oldCode", so getStringExtra("oldCode") returns null in the screen this opens.
     */
    public static void start(Context context,int type) {
        context.startActivity(new Intent(context, ExchangePhoneStep1Act.class).putExtra("type",type));
    }
    /**
     * submit uses this overload to pass the code verified in one step into the next, e.g. type 1
     * with code "1234" opens type 2 with oldCode "1234".
     */
    public static void start(Context context,int type,String code) {
        context.startActivity(new Intent(context, ExchangePhoneStep1Act.class).putExtra("oldCode",code)
                .putExtra("type",type));
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_exchange_phone_1);
        ButterKnife.bind(this);
        // Defaults to 0 when the extra is absent, and 0 falls through to the new-email layout in
        // the else branch below.
        type = getIntent().getIntExtra("type",0);
        //旧手机、旧邮箱后的所有操作
        if (type==1||type==5){
            // Types 1 and 5 both verify the stored phone; only the title differs.
            title.setText(type==1?"旧手机验证":"手机验证");
            phone.setText(SPUtils.getInstance().getString("phone"));
            phone.setEnabled(false);
        }else {
            if (type==2||type==4) {//新手机验证
                title.setText("新手机验证");
                submit.setText("提交");
            }else if (type==3) {//邮箱验证
                phone.setText(SPUtils.getInstance().getString("EMAIL"));
                phone.setEnabled(false);
                title.setText("邮箱验证");
                tv_phone.setText("邮箱号");
            }else {
                title.setText("新邮箱验证");
                phone.setHint("请输入邮箱号码");
                tv_phone.setText("邮箱号");
                submit.setText("提交");
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.getCode, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
                //获取验证码
            case R.id.getCode:
                //如果新邮件、新注册手机为空，弹出提示
                if (phone.getText().toString().isEmpty()&&(type==2||type==4)){
                    APPUtils.infoDialog(mContext,"请填写新手机号码");
                    return;
                }else if (phone.getText().toString().isEmpty()&&type==6){
                    APPUtils.infoDialog(mContext,"请填写新邮箱号码");
                    return;
                }else if (type==6&&!phone.getText().toString().contains("@")){
                    APPUtils.infoDialog(mContext,"邮箱号码格式错误");
                    return;
                }
                //判断是否在获取验证码中
                if (getCode.getText().toString().equals("获取验证码")) {
                    sendCode();
                }
                break;
                //提交
            case R.id.submit:
                //如果为空，弹出提示
                if (phone.getText().toString().isEmpty()){
                    APPUtils.infoDialog(mContext,type==3||type==6?"请填写邮箱号码":"请填写手机号码");
                }else if (code.getText().toString().isEmpty()) {
                    APPUtils.infoDialog(mContext,"请填写验证码");
                }else {
                    submit();
                }
                break;
        }
    }


    /**
     * 发送验证码
     */
    private void sendCode() {
        //实例化倒计时
        timeCount = new TimeCount(60000, 1000);
        PostUtil postUtil = PostUtil.Builder(mContext);
        //发送所有不需要传入验证码的地方
        if (type==1||type==2){
            //发送旧手机验证码
            if (type==1){
                postUtil.url("/?ct=azmember&ac=editBindPhoneOldSendCode");
            }else {
                //发送新手机验证码
                postUtil.url("/?ct=azmember&ac=editBindPhoneNewSendCode")
                        .add("old_mobile_code",getIntent().getStringExtra("oldCode"))
                        .add("mobile",phone.getText().toString());
            }
            postUtil.post(response -> {
                //开始倒计时计时器
                timeCount.start();
                APPUtils.seccessDialog(mContext,response);
            });
            return;
        }
        //弹出验证码获取弹窗
        ImgCodeDiaFra diaFra = new ImgCodeDiaFra();
        diaFra.setCancelable(false);
        diaFra.setImgCodeCallBack(captchas -> {
            ExchangePhoneStep1Act.this.captchas = captchas;
            switch (type){
                //修改邮箱验证（旧邮箱）
                case 3:
                    postUtil.url("/mobile/?ct=sendCode&ac=editBindPhoneOldSendCodeByEmail");
                    break;
                //绑定新手机（旧邮箱）
                case 4:
                    postUtil.url("/mobile/?ct=sendCode&ac=editBindPhoneNewSendCodeByEmail")
                            .add("mobile",phone.getText().toString())
                            .add("old_email_code",getIntent().getStringExtra("oldCode"));
                    break;
                //邮箱验证(旧手机)
                case 5:
                    // For type 5 the "email" field is filled from the "oldCode" extra, not from
                    // the input box.
                    postUtil.url("/mobile/?ct=sendCode&ac=editEmailSendCodeByMobile")
                            .add("email",getIntent().getStringExtra("oldCode"));
                    break;
                //绑定新邮箱（旧手机）
                case 6:
                    postUtil.url("/mobile/?ct=sendCode&ac=editEmailSendCodeByEmail")
                            .add("email",phone.getText().toString())
                            .add("mobile_code",getIntent().getStringExtra("oldCode"));
                    break;
            }
            postUtil.add("img_code_key",captchas.getImgkey())
                    .add("isApp","1")
                    .add("img_code",captchas.getCode())
                    .add("img_code_type","android")
                    .add("format","0")
                    .post((response,message)->{
                        //开始倒计时计时器
                        timeCount.start();
                        // A body of exactly "[]" carries no text to show, so the server message is
                        // displayed instead.
                        APPUtils.seccessDialog(mContext,"[]".equals(response)?message:response);
                    });
        });
        diaFra.show(getSupportFragmentManager(),"codeImg");
    }

    /**
     * 点击下一步请求接口
     */
    private void submit(){
        //旧手机、旧邮箱后的所有操作
        if (type==1||type==3||type==5){
            start(mContext,type+1,code.getText().toString());
            finish();
            return;
        }
        // Every final binding request carries isApp=1 together with the old code, the new code and
        // the new value.
        PostUtil postUtil = PostUtil.Builder(mContext).add("isApp","1");
        switch (type){
            //绑定新手机（旧手机）
            case 2:
                postUtil.url("/?ct=azmember&ac=editBindPhone")
                .add("old_mobile_code",getIntent().getStringExtra("oldCode"))
                .add("new_mobile_code",code.getText().toString())
                .add("new_mobile",phone.getText().toString());
                break;
            //绑定新手机（旧邮箱）
            case 4:
                postUtil.url("/mobile/?ct=member&ac=editBindPhoneByEmail")
                        .add("old_email_code",getIntent().getStringExtra("oldCode"))
                        .add("new_mobile_code",code.getText().toString())
                        .add("new_mobile",phone.getText().toString());
                break;
            //绑定新邮箱（旧手机）
            case 6:
                postUtil.url("/mobile/?ct=member&ac=editEmail")
                        .add("mobile_code",getIntent().getStringExtra("oldCode"))
                        .add("email_code",code.getText().toString())
                        .add("new_email",phone.getText().toString());
                break;
        }
        postUtil.post(response->{
            //成功后返回到我界面并刷新个人信息
            APPUtils.seccessDialog(mContext,"绑定成功");
            String s = phone.getText().toString();
            //替换保存后显示的旧手机、旧邮箱信息
            switch (type){
                case 2:
                case 4:
                    // Masks 11-character numbers before saving, e.g. "13812345678" becomes
                    // "138****5678"; any other length is stored unchanged.
                    String phone = s.length()==11?s.substring(0,3)+"****"+s.substring(7):s;
                    SPUtils.getInstance().put("phone",phone);
                    break;
                case 6:
                    String email = s;
                    if (s.contains("@")) {
                        email = s.substring(0, 1) + "****" + s.substring(s.indexOf("@"));
                    }
                    SPUtils.getInstance().put("EMAIL",email);
                    break;
            }
            // Broadcasts CHANGE_PHONE so subscribers can refresh, then closes this screen 1.5
            // seconds later while the success dialog stays up.
            EventBus.getDefault().post(new EventBusEntry(Constants.CHANGE_PHONE));
            new Handler().postDelayed(this::finish,1500);
        });

    }
    /**
     * 定义一个倒计时的内部类
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            // onTick rewrites the getCode label about once per second, and onFinish resets it,
            // which allows sendCode to run again.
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
         * Formats the seconds field of a date that many milliseconds after the epoch, e.g. 45300
         * gives "45"; values of a minute or more wrap, e.g. 61000 gives "01".
         */
        private String transferLongToDate(Long millisecond) {
            SimpleDateFormat sdf = new SimpleDateFormat("ss");
            Date date = new Date(millisecond);
            return sdf.format(date);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls from writing to views after the
        // activity is destroyed.
        if (timeCount != null) {
            timeCount.cancel();
        }
    }
}
