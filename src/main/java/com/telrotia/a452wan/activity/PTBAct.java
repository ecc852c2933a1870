/*
 * Shows a coin balance and a list of coin records, filled by two separate POSTs that getData sends
 * together. Each callback updates only its own view, so the balance and the list do not depend on
 * each other and can arrive in either order. PTBAdapter binds the parsed list into li_ptb rows.
 */
package com.telrotia.a452wan.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.telrotia.a452wan.R;
import com.telrotia.a452wan.entry.PTBEntry;
import com.telrotia.a452wan.utils.PostUtil;
import com.telrotia.a452wan.view.StatusView;

import java.util.List;

public class PTBAct extends BaseActivity {

  @BindView(R.id.status_view)
  StatusView statusView;
  @BindView(R.id.money)
  TextView money;
  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.act_ptb);
    ButterKnife.bind(this);
    // The status view gets a transparent background, and ImmersionBar switches the status bar text
    // and navigation bar icons to dark.
    statusView.setBackgroundColor(Color.TRANSPARENT);
    ImmersionBar.with(this)
        .statusBarDarkFont(true)
        .navigationBarDarkIcon(true)
        .init()
    ;
    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    getData();
  }

  @OnClick(R.id.back)
  public void onViewClicked() {
    finish();
  }

  private void getData() {
    PostUtil.Builder(mContext).url("/?ct=azmember&ac=getMyCoinInfo").post(response -> {
      // The body is trimmed only for this check: if it equals "获取成功", the balance keeps its
      // previous text; a body of "null" shows 0; any other body is shown as it is, untrimmed.
      if (!"获取成功".equals(response.trim())){
        money.setText("null".equals(response) ? "0" : response);
      }
    });
    PostUtil.Builder(mContext).url("/?ct=azmember&ac=getMyCoinList").post(response -> {
      // Each call to getData builds a new adapter from the parsed list.
      PTBEntry ptbEntry = new Gson().fromJson(response, PTBEntry.class);
      PTBAdapter ptbAdapter = new PTBAdapter(ptbEntry.getList());
      recyclerView.setAdapter(ptbAdapter);
    });
  }

  class PTBAdapter extends BaseQuickAdapter<PTBEntry.ListBean, BaseViewHolder> {

    public PTBAdapter(@Nullable List<PTBEntry.ListBean> data) {
      super(R.layout.li_ptb, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PTBEntry.ListBean item) {
      // The balance gets the "余额: " label in front, and the coin value is shown as returned.
      helper.setText(R.id.name, item.getType_name())
          .setText(R.id.balance, "余额: " + item.getBalance())
          .setText(R.id.time, item.getCreate_time())
          .setText(R.id.money, item.getCoin());
    }


  }

}
