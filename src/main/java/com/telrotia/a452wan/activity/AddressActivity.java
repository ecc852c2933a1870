/*
 * Lists the user's saved addresses from the server in a pull-to-refresh list. It opens
 * AddAddressActivity to add a new address or edit a tapped one. getData runs on create, on each
 * pull and whenever an add or edit screen returns RESULT_OK. In that last case this activity also
 * sets RESULT_OK, so its own caller can refresh.
 */
package com.telrotia.a452wan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrotia.a452wan.R;
import com.telrotia.a452wan.adapter.AddAddressActivity;
import com.telrotia.a452wan.adapter.BaseRecyclerAdapter;
import com.telrotia.a452wan.adapter.RecyclerViewHolder;
import com.telrotia.a452wan.entry.Address;
import com.telrotia.a452wan.utils.PostUtil;
import com.telrotia.a452wan.view.FreeText;
import com.telrotia.a452wan.view.MyPullToRefresh;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

import java.util.List;

public class AddressActivity extends BaseActivity {
    @BindView(R.id.pull_to_refresh)
    MyPullToRefresh pullToRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.yjyd)
    FreeText yjyd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses the activity_message layout; its yjyd view is relabelled below as the new-address
        // button.
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);

        title.setText("地址管理");
        yjyd.setText("新建地址");
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Only onRefresh does work; the two move callbacks are left empty.
        pullToRefresh.setOnPullListener(new QMUIPullRefreshLayout.OnPullListener() {
            @Override
            public void onMoveTarget(int offset) {

            }

            @Override
            public void onMoveRefreshView(int offset) {

            }

            @Override
            public void onRefresh() {
                getData();
            }
        });


        getData();
    }

    private void getData() {
        PostUtil.Builder(mContext)
                .url("/?ct=azaddress&ac=index")
                .post(result -> {
                    // Stops the pull indicator as soon as a reply arrives, whether the list is
                    // empty or not.
                    pullToRefresh.finishRefresh();
                    List<Address> data = new Gson().fromJson(result, new TypeToken<List<Address>>() {
                    }.getType());
                    // The new-address button shows only while the list is empty; once one or more
                    // addresses exist, it is hidden.
                    if (data.size() > 0) {
                        yjyd.setVisibility(View.GONE);
                    } else {
                        yjyd.setVisibility(View.VISIBLE);
                    }
                    // A new adapter is built for each reply instead of updating the old one, so
                    // item clicks always index the current list.
                    recyclerView.setAdapter(new AddressAdapter(data));
                });
    }

    @OnClick({R.id.iv_back, R.id.yjyd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.yjyd:
                startActivityForResult(new Intent(mContext, AddAddressActivity.class), 0);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an add or edit that returned RESULT_OK reloads the list, and passing RESULT_OK up
        // lets AccountInfiActivity refetch the address it shows.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            getData();
            setResult(RESULT_OK);
        }
    }

    /**
     * An inner class, not static, so it can start activities for a result on the enclosing
     * AddressActivity.
     */
    class AddressAdapter extends BaseRecyclerAdapter<Address> {

        public AddressAdapter(List<Address> data) {
            super(AddressActivity.this.mContext, data);
            setOnItemClickListener((view, position) -> {
                // The tapped Address goes in the data extra, so Address must be Parcelable or
                // Serializable; both add and edit reply under request code 0.
                startActivityForResult(new Intent(AddressActivity.this, AddAddressActivity.class).putExtra("data", data.get(position)), 0);
            });
        }

        @Override
        public void bindData(RecyclerViewHolder holder, int position, Address item) {
            // Each row shows the consignee, the mobile number and the street part only, without
            // province, city or area.
            holder.setText(R.id.name, item.getConsignee())
                    .setText(R.id.phone, item.getMobile())
                    .setText(R.id.addr, item.getAddress());
        }

        @Override
        public int getItemLayoutId(int position) {
            return R.layout.list_item_address;
        }
    }
}
