/*
 * Shows the signed-in account's profile, read from SPUtils' default preferences. From here the
 * user can edit the nickname or open the phone, email, address, real-name, Alipay and pay-record
 * screens. onCreate fills the views from stored keys and fetches the first saved address from the
 * server. Screens opened for a result come back through onActivityResult, which re-reads the
 * matching preference flags or refetches the address. A nickname change goes from dialog to server
 * post, then to a preference write, an EventBus login event and a view update.
 */
package com.telrotia.a452wan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrotia.a452wan.BaseApplication;
import com.telrotia.a452wan.R;
import com.telrotia.a452wan.config.Constants;
import com.telrotia.a452wan.entry.Address;
import com.telrotia.a452wan.entry.EventBusEntry;
import com.telrotia.a452wan.fragment.ListFragment;
import com.telrotia.a452wan.utils.APPUtils;
import com.telrotia.a452wan.utils.PostUtil;
import com.telrotia.a452wan.view.FreeText;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AccountInfiActivity extends BaseActivity {
    @BindView(R.id.account_name)
    TextView accountName;
    @BindView(R.id.bind_alipay_status)
    TextView bindAlipayStatus;
    @BindView(R.id.bind_phone_status)
    TextView bindPhoneStatus;
    @BindView(R.id.bind_real_status)
    TextView bindRealStatus;
    @BindView(R.id.bind_email_status)
    TextView bind_email_status;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.logout)
    FreeText logout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.uid)
    TextView uid;

    /**
     * ButterKnife.bind must follow setContentView, because the bound views are looked up in the
     * layout that call inflates.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        ButterKnife.bind(this);

        title.setText("账户信息");
        APPUtils.loadOvalImage(this, SPUtils.getInstance().getString("avatar"), ivAvatar);
        uid.setText(SPUtils.getInstance().getString("uid"));
        tvNickname.setText(SPUtils.getInstance().getString("show_name"));
        accountName.setText(SPUtils.getInstance().getString("name"));

        // Each badge is shown only when its stored flag equals 1, or for email when the stored
        // EMAIL string is non-empty; INVISIBLE rather than GONE keeps the space the badge takes.
        bindPhoneStatus.setVisibility(SPUtils.getInstance().getInt("isbindphone")==1 ? View.VISIBLE : View.INVISIBLE);
        bind_email_status.setVisibility(SPUtils.getInstance().getString("EMAIL","").isEmpty() ? View.INVISIBLE : View.VISIBLE);
        bindRealStatus.setVisibility(SPUtils.getInstance().getInt("fcm")==1 ? View.VISIBLE : View.INVISIBLE);
        bindAlipayStatus.setVisibility(SPUtils.getInstance().getInt("isbindalipay") ==1 ? View.VISIBLE : View.INVISIBLE);
        // The logout button is shown unless the caller passes isShowLogout=false; an intent
        // without that extra gets the default true.
        logout.setVisibility(getIntent().getBooleanExtra("isShowLogout", true) ? View.VISIBLE : View.GONE);
        getAddr();
    }

    /**
     * Posts to the address index endpoint and, in the callback, parses the reply as a JSON array
     * of Address. Only the first entry is shown, with province, city, area and address joined with
     * no separator: parts A, B, C, D give ABCD.
     */
    private void getAddr() {
        PostUtil.Builder(mContext)
                .url("/?ct=azaddress&ac=index")
                .post(result -> {
                    List<Address> data = new Gson().fromJson(result, new TypeToken<List<Address>>() {
                    }.getType());
                    if (data.size() > 0) {
                        tvAddr.setText(data.get(0).getProvince() + data.get(0).getCity() + data.get(0).getArea() + data.get(0).getAddress());
                    } else {
                        // An empty list clears any address shown before, which matters when this
                        // runs again after AddressActivity returns.
                        tvAddr.setText("");
                    }
                });
    }

    @OnClick({R.id.address, R.id.iv_back, R.id.logout, R.id.real_notify,R.id.phone, R.id.alipay,R.id.nick_name
            , R.id.custom_record,R.id.bind_email,R.id.my_qr_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.nick_name:
                showEditTextDialog();
                break;
            case R.id.phone:
                // The stored isbindphone flag picks the screen: 1 opens the editor, and anything
                // else opens binding with request code 23 so onActivityResult can refresh the
                // badge.
                if (SPUtils.getInstance().getInt("isbindphone") == 1) {
                    startActivity(new Intent(AccountInfiActivity.this, EditPhoneAct.class));
                }else {
                    startActivityForResult(new Intent(AccountInfiActivity.this, BindPhoneAct.class),23);
                }
                break;
            case R.id.bind_email:
                // Email reuses the phone screens with isPhone=false. A non-empty stored EMAIL
                // opens the editor; otherwise binding opens under the same code 23 as phone.
                if (!SPUtils.getInstance().getString("EMAIL","").isEmpty()) {
                    startActivity(new Intent(mContext, EditPhoneAct.class)
                            .putExtra("isPhone",false));
                }else {
                    startActivityForResult(new Intent(mContext, BindPhoneAct.class)
                            .putExtra("isPhone",false),23);
                }
                break;
            case R.id.address:
                startActivityForResult(new Intent(AccountInfiActivity.this, AddressActivity.class), 26);
                break;
            case R.id.real_notify:
                // With fcm equal to 1, the stored real-name details screen opens; otherwise the
                // real-name flow opens through a Flutter route.
                if (SPUtils.getInstance().getInt("fcm") == 1) {
                    startActivity(new Intent(AccountInfiActivity.this, ActRealNameAct.class));
                } else {
                    FlutterRouteAct.start(AccountInfiActivity.this,"\\real_name_route");
                }
                break;
            case R.id.alipay:
                // Request code 0 is handled in onActivityResult by refreshing both the real-name
                // and Alipay badges.
                startActivityForResult(new Intent(AccountInfiActivity.this, BindAliPayAct.class), 0);
                break;
            case R.id.custom_record:
                FragmentActivity.start(this,ListFragment.TYPE_PAY_RECORD);
                break;
            case R.id.logout:
                APPUtils.logout();
                // The success dialog is attached to the first activity in
                // BaseApplication.activities, because this activity finishes on the next line.
                APPUtils.seccessDialog(BaseApplication.activities.get(0),"退出成功");
                finish();
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK, such as the user backing out, leave the views untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    bindRealStatus.setVisibility(SPUtils.getInstance().getInt("fcm") == 1 ? View.VISIBLE : View.INVISIBLE);
                    bindAlipayStatus.setVisibility(SPUtils.getInstance().getInt("isbindalipay") == 1 ? View.VISIBLE : View.INVISIBLE);
                    break;
                case 23:
                    bindPhoneStatus.setVisibility(SPUtils.getInstance().getInt("isbindphone") == 1 ? View.VISIBLE : View.INVISIBLE);
                    bind_email_status.setVisibility(SPUtils.getInstance().getString("EMAIL","").isEmpty() ? View.INVISIBLE : View.VISIBLE);
                    break;
                // AddressActivity (26) passes RESULT_OK up when the addresses changed.
                case 26:
                    getAddr();
                    break;
            }
        }
    }

    //显示输入框
    private void showEditTextDialog() {
        // The builder is kept in a local so the confirm action can read its EditText after the
        // dialog is built.
        QMUIDialog.EditTextDialogBuilder   builder = new QMUIDialog.EditTextDialogBuilder(this);
        builder.setTitle("设置昵称")
                .setPlaceholder("在此输入您的昵称")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .addAction("取消", (dialog, index) -> dialog.dismiss())
                .addAction("确定", (dialog, index) -> {
                    CharSequence text = builder.getEditText().getText();
                    // Empty input keeps the dialog open and shows a toast; only non-empty text is
                    // sent and closes the dialog.
                    if (text != null && text.length() > 0) {
                        updateNickName(text.toString());
                        dialog.dismiss();
                    } else {
                        Toast.makeText(AccountInfiActivity.this, "请填入昵称", Toast.LENGTH_SHORT).show();
                    }
                })
                .create().show();


    }

    //修改昵称
    private void updateNickName(String nickName) {
        // Sends the new name as nick_name; every local update below runs inside the post callback,
        // not right away.
        PostUtil.Builder(this)
                .url("/?ct=azmember&ac=editNickName")
                .add("nick_name",nickName)
                .post(results -> {
                    // show_name is written before EVENT_LOGIN is posted, so anything reacting to
                    // that event that reads show_name already sees the new value.
                    SPUtils.getInstance().put("show_name",nickName);
                    APPUtils.seccessDialog(this,"修改成功");
                    EventBus.getDefault().post(new EventBusEntry(Constants.EVENT_LOGIN));
                    tvNickname.setText(nickName);
                });

    }
}
