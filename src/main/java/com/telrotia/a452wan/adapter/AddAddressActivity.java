/*
 * Collects a consignee name, a phone number, a detailed address and a province/city/district
 * choice, then saves them to the server as a new address or as an edit of an existing one. An
 * Address passed in the "data" intent extra puts the screen into edit mode and fills in every
 * field. The city picker overwrites the three region fields when the user confirms a choice. save
 * checks the inputs and posts them; on success it sets RESULT_OK, posts an EventBusEntry with code
 * 11 and closes the screen.
 */
package com.telrotia.a452wan.adapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.telrotia.a452wan.R;
import com.telrotia.a452wan.activity.BaseActivity;
import com.telrotia.a452wan.entry.Address;
import com.telrotia.a452wan.entry.EventBusEntry;
import com.telrotia.a452wan.utils.PostUtil;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;

import org.greenrobot.eventbus.EventBus;

public class AddAddressActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.city)
    TextView cityText;
    CityPickerView mPicker = new CityPickerView();
    /**
     * The region parts are kept apart from cityText because save posts them as separate fields.
     * They stay null until an address is loaded or the picker confirms a choice.
     */
    private String province, area, city;
    /**
     * Non-null only in edit mode. save uses it both to pick the edit endpoint and to supply
     * address_id.
     */
    private Address data;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_adr);
        ButterKnife.bind(this);
        title.setText("编辑地址");
        KeyboardUtils.showSoftInput(this);
        if (getIntent().getSerializableExtra("data") != null) {
            data = (Address) getIntent().getSerializableExtra("data");
            name.setText(data.getConsignee());
            address.setText(data.getAddress());
            phone.setText(data.getMobile());
            province = data.getProvince();
            area = data.getArea();
            city = data.getCity();
            // The region is shown as province, city and area separated by single spaces, the same
            // format the picker callback writes.
            cityText.setText(province + " " + city + " " + area);
        }
        // The picker is set up here but only opened later, from onViewClicked.
        mPicker.init(this);
        CityConfig cityConfig = new CityConfig.Builder().build();
        mPicker.setConfig(cityConfig);
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                AddAddressActivity.this.province = province.getName();
                AddAddressActivity.this.city = city.getName();
                // The callback's parameters shadow the fields, so the qualified this is needed to
                // store the names in the activity rather than in the parameters.
                AddAddressActivity.this.area = district.getName();
                cityText.setText(province.getName() + " " + city.getName() + " " + district.getName());
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @OnClick({R.id.iv_back, R.id.save, R.id.city})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.save:
                save();
                break;
            case R.id.city:
                mPicker.showCityPicker();
            default:
                break;
        }
    }

    private void save() {
        // The checks run in the order name, phone, address, region. The first one that fails shows
        // its toast and stops the save, so at most one message appears per tap.
        if (name.getText().toString().isEmpty()) {
            ToastUtils.showShort("请输入姓名");
            return;
        }
        if (phone.getText().toString().isEmpty()) {
            ToastUtils.showShort("请输入手机号");
            return;
        }
        if (address.getText().toString().isEmpty()) {
            ToastUtils.showShort("请输入地址");
            return;
        }
        // The region counts as unchosen only while cityText shows exactly this prompt text. Any
        // other text passes, including a region loaded in edit mode.
        if ("请选择您的地区".equals(cityText.getText().toString())) {
            ToastUtils.showShort("请选择您的地区");
            return;
        }
        String url;
        if (data == null)
            url = "/?ct=azaddress&ac=add";
        else {
            url = "/?ct=azaddress&ac=edit";
        }
        PostUtil util = PostUtil.Builder(mContext).url(url)
                .add("mobile", phone.getText().toString())
                .add("address", address.getText().toString())
                .add("province", province)
                .add("area", area)
                .add("city", city)
                .add("consignee", name.getText().toString());
        // This url test is equivalent to data being non-null, so address_id is added only when an
        // existing address is edited.
        if (url.equals("/?ct=azaddress&ac=edit")) {
            util.add("address_id", data.getId());
        }
        // The response body is not read. The callback shows a toast, returns RESULT_OK to the
        // caller, broadcasts event 11 and finishes the activity.
        util.post(response -> {
            ToastUtils.showShort("保存成功");
            setResult(RESULT_OK);
            EventBus.getDefault().post(new EventBusEntry(11));
            finish();
        });
    }
}
