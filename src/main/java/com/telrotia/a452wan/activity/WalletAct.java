/*
 * Runs a wallet screen that shows a balance fetched from the server and two list tabs. The user
 * can exchange the balance (dhptb) or withdraw it (tx). Each action asks for confirmation through
 * MessageDialogFragment and then posts a request. On success it zeroes the shown balance, reloads
 * the matching list and sets RESULT_OK. An EventBus event with code EVENT_PTB reloads both lists
 * and the balance. The activity registers for events in onCreate and unregisters in onDestroy.
 */
package com.telrotia.a452wan.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.telrotia.a452wan.R;
import com.telrotia.a452wan.config.Constants;
import com.telrotia.a452wan.entry.EventBusEntry;
import com.telrotia.a452wan.fragment.ListFragment;
import com.telrotia.a452wan.fragment.MessageDialogFragment;
import com.telrotia.a452wan.utils.APPUtils;
import com.telrotia.a452wan.utils.PostUtil;
import com.telrotia.a452wan.view.StatusView;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WalletAct extends BaseActivity {
    @BindView(R.id.status_view)
    StatusView statusView;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    ListFragment listFragment1;
    ListFragment listFragment2;
    
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wallet);
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();
        // Tab 0 uses the TYPE_SZMX list, tab 1 the TYPE_TKJL one. Both are kept in fields so
        // later code can refresh them.
        listFragment1 = ListFragment.newInstance(ListFragment.TYPE_SZMX);
        listFragment2 = ListFragment.newInstance(ListFragment.TYPE_TKJL);
        // Returns the fragments kept in fields, so the tabs show the same instances that onEvent
        // and the actions reload.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? listFragment1 : listFragment2;
            }
            
            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                // The titles are indexed by position and match getCount's two pages.
                return new String[]{"收支明细", "提现记录"}[position];
            }
            
            @Override
            public int getCount() {
                return 2;
            }
        });
        tab_layout.setupWithViewPager(viewPager);
        // Makes the status-bar spacer transparent so the header shows through behind the status
        // bar.
        statusView.setBackgroundColor(Color.TRANSPARENT);
        getData();
        EventBus.getDefault().register(this);
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntry entry) {
        // Events with any other code are ignored.
        if (entry.getCode() == Constants.EVENT_PTB) {
            listFragment1.initData();
            listFragment2.initData();
            getData();
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    
    @OnClick({R.id.back, R.id.dhptb, R.id.tx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.dhptb:
                dhptb();
                break;
            case R.id.tx:
                tx();
                break;
        }
    }
    
    /**
     * Shows the response body unchanged. dhptb and tx later parse that same text as the balance.
     */
    private void getData() {
        PostUtil.Builder(mContext)
                .url("/?ct=azmember&ac=getMoney")
                .post(response -> money.setText(response));
    }
    
    private void dhptb() {
        // The text is compared exactly with "0", the value that both success paths set.
        if ("0".equals(money.getText().toString())) {
            APPUtils.infoDialog(mContext, "余额不足");
            return;
        }
        // Shows the balance times 1.5 with no decimals, using DecimalFormat's default half-even
        // rounding. For example, "10" gives "15", and "3" gives 4.5, shown as "4". Text that is
        // not a number throws here.
        String ptb = new DecimalFormat("##0")
                .format(new BigDecimal(money.getText().toString()).multiply(new BigDecimal(1.5)));
        String message = "您确定要将 <font color='#FFAC37'>" + money.getText().toString() + "</font> 余额兑换为 <font color='#FFAC37'>" + ptb + "</font> 平台币吗?";
        // The request runs only after the user confirms. It carries no amount, so the figures
        // appear only in the dialog.
        MessageDialogFragment.show(getSupportFragmentManager(), () -> {
            PostUtil.Builder(mContext)
                    .url("/?ct=azmember&ac=exchange")
                    .post(response -> {
                        APPUtils.seccessDialog(mContext, "兑换成功");
                        listFragment1.initData();
                        // Sets the balance to "0" locally instead of fetching it again.
                        money.setText("0");
                        // Signals to the caller that the balance changed.
                        setResult(RESULT_OK);
                    });
        }, message);
    }
    
    /**
     * Follows the same pattern as dhptb for a withdrawal, but reloads the second list.
     */
    private void tx() {
        if ("0".equals(money.getText().toString())) {
            APPUtils.infoDialog(mContext, "余额不足");
            return;
        }
        String message = "您确定要提现 <font color='#FFAC37'>" + money.getText().toString() + "</font> 元吗?(预计审核三个工作日到账)";
        MessageDialogFragment.show(getSupportFragmentManager(), () -> {
            PostUtil.Builder(mContext)
                    .url("/?ct=azmember&ac=withdraw")
                    .post(response -> {
                        APPUtils.seccessDialog(mContext, "提现发起成功，请等待审核");
                        listFragment2.initData();
                        money.setText("0");
                        setResult(RESULT_OK);
                    });
        }, message);
    }
}
