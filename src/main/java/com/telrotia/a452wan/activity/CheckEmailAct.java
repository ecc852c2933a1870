/*
 * Collects the current email and checks that it is non-empty and contains "@". It then opens
 * ExchangePhoneStep1Act with type 5 and the email, and closes itself.
 */
package com.telrotia.a452wan.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;

import com.telrotia.a452wan.R;
import com.telrotia.a452wan.utils.APPUtils;

/**
 * 更换邮箱第一步: 填写当前邮箱, 再到 ExchangePhoneStep1Act 类型 5 (手机验证), 邮箱随 oldCode 传过去.
 */
public class CheckEmailAct extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_check_email);
        EditText email = findViewById(R.id.email);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.submit).setOnClickListener(v -> {
            // Surrounding spaces are trimmed before both checks and before the value is passed on.
            String s = email.getText().toString().trim();
            if (s.isEmpty()) {
                APPUtils.infoDialog(mContext, "请填写邮箱号码");
            } else if (!s.contains("@")) {
                APPUtils.infoDialog(mContext, "邮箱号码格式错误");
            } else {
                ExchangePhoneStep1Act.start(mContext, 5, s);
                // Finishing here means Back from the next screen skips this form.
                finish();
            }
        });
    }
}
