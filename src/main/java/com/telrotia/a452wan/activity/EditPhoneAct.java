/*
 * Shows the stored phone number or email, chosen by the boolean extra "isPhone", and starts the
 * matching change flow from the change label. Changing the phone offers a choice between phone and
 * email verification only when an email is stored. Changing the email requires a bound phone
 * first; without one, a dialog leads to BindPhoneAct. A CHANGE_PHONE event rereads storage through
 * initData while the screen is registered.
 */
package com.telrotia.a452wan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.telrotia.a452wan.R;
import com.telrotia.a452wan.config.Constants;
import com.telrotia.a452wan.entry.EventBusEntry;
import com.telrotia.a452wan.fragment.MessageDialogFragment2;
import com.telrotia.a452wan.view.FreeText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditPhoneAct extends BaseActivity {

    @BindView(R.id.phone)
    public TextView phone;

    @BindView(R.id.ghsjh)
    FreeText exchange;
    @BindView(R.id.title)
    TextView title;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_edit_phone);

        ButterKnife.bind(this);

        initData();

        EventBus.getDefault().register(this);

    }

    private void initData() {
        // A missing extra counts as the phone screen.
        boolean isPhone = getIntent().getBooleanExtra("isPhone", true);

        if (isPhone) {
            phone.setText(SPUtils.getInstance().getString("phone"));
            exchange.setText("更换手机号");
            title.setText("我的手机号");
        } else {
            String email = SPUtils.getInstance().getString("EMAIL");
            phone.setText(email);
            title.setText("我的邮箱");
            exchange.setText("更换邮箱");
        }
    }

    /**
     * Not sticky, so only changes posted while this screen is registered refresh it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntry eventBusEntry) {
        switch (eventBusEntry.getCode()) {
            case Constants.CHANGE_PHONE:
                initData();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_back, R.id.ghsjh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ghsjh:
                // Reads the same extra and default as initData, so the click acts on whichever
                // value the screen shows.
                boolean isPhone = getIntent().getBooleanExtra("isPhone", true);
                if (isPhone) {
                    // With no stored email, ExchangePhoneStep1Act starts directly with argument 1.
                    // Otherwise item 0 of the dialog passes 1 and item 1 passes 3.
                    String email = SPUtils.getInstance().getString("EMAIL", "");
                    if (email.isEmpty()) {
                        ExchangePhoneStep1Act.start(mContext, 1);
                    } else {
                        new AlertDialog.Builder(mContext, R.style.dialog2)
                                .setItems(new String[]{"通过手机验证", "通过邮箱验证"}, (dialog, which) -> {
                                    if (which == 0) {
                                        ExchangePhoneStep1Act.start(mContext, 1);
                                    } else {
                                        ExchangePhoneStep1Act.start(mContext, 3);
                                    }
                                }).show();
                    }
                } else {
                    // Any stored value other than 1, including a missing key, counts as having no
                    // bound phone.
                    if (SPUtils.getInstance().getInt("isbindphone")!=1){
                        MessageDialogFragment2.show("请先绑定手机号码", "去绑定", () -> startActivity(new Intent(mContext, BindPhoneAct.class)),getSupportFragmentManager());

                    }else{
                        startActivity(new Intent(mContext, CheckEmailAct.class));
                    }
                }
                break;
        }
    }

}
