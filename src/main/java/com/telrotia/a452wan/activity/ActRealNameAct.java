/*
 * Shows the user's real name and ID card number, fetched from the server once in onCreate, and
 * closes on the back button.
 */
package com.telrotia.a452wan.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.telrotia.a452wan.R;
import com.telrotia.a452wan.utils.PostUtil;

public class ActRealNameAct extends BaseActivity {
    @BindView(R.id.cardnum)
    TextView cardnum;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.title)
    TextView title;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_real_name);
        ButterKnife.bind(this);
        title.setText("实名认证");
        // Gson parses the reply into the inner Data class, whose real_name and idcard fields must
        // match the JSON keys by name.
        PostUtil.Builder(mContext)
                .url("/?ct=azmember&ac=getUserRealNameAndIdcard")
                .post(result -> {
                    Data data = new Gson().fromJson(result, Data.class);
                    cardnum.setText(data.getIdcard());
                    name.setText(data.getReal_name());
                });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Data is an inner class whose private fields Gson fills directly by name, so the setters play
     * no part on this path.
     */
    class Data{

        private String real_name;
        private String idcard;

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getIdcard() {
            return idcard;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }
    }
}
