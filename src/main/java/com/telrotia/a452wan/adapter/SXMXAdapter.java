/*
 * Binds withdrawal records to li_szmx rows, colours each status name by its numeric status and
 * offers per-row actions. Statuses 0 and 2 let the user cancel the withdrawal. Statuses 5 and 6
 * let the user edit the account or convert the money. Cancel and convert both open a confirmation
 * dialog that quotes the money times 1.5 as platform coins, post the record id to a server action,
 * and on success broadcast Constants.EVENT_PTB on EventBus. mContext must be a WalletAct, because
 * both dialogs cast it to one.
 */
package com.telrotia.a452wan.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrotia.a452wan.R;
import com.telrotia.a452wan.activity.BindAliPayAct;
import com.telrotia.a452wan.activity.WalletAct;
import com.telrotia.a452wan.config.Constants;
import com.telrotia.a452wan.entry.EventBusEntry;
import com.telrotia.a452wan.entry.TXJL;
import com.telrotia.a452wan.fragment.MessageDialogFragment;
import com.telrotia.a452wan.utils.APPUtils;
import com.telrotia.a452wan.utils.PostUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SXMXAdapter extends BaseQuickAdapter<TXJL.ListBean, BaseViewHolder> {

    public SXMXAdapter(@Nullable List<TXJL.ListBean> data) {
        super(R.layout.li_szmx, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TXJL.ListBean item) {
        // Statuses not listed below, such as 1, keep the dark text of the row's name.
        int color = Color.parseColor("#333333");
        String status = item.getOpera_name();

        // Rows are recycled, so every bind first restores the defaults: buttons and error hidden,
        // edit shown, and the action labelled as a coin exchange.
        helper.setVisible(R.id.ll_btns,false).setVisible(R.id.error,false)
                .setVisible(R.id.xgxx,true).setText(R.id.dhptb,"兑换平台币");

        // Statuses 5 and 6 show the remark as the error. Statuses 0 and 2 hide the edit button and
        // relabel the action as cancel.
        switch (item.getStatus()) {
            case 5:
            case 6:
                color = Color.parseColor("#ED1C24");
                helper.setVisible(R.id.ll_btns,true).setText(R.id.error,item.getRemark()).setVisible(R.id.error,true);
                break;
            // Status 4 turns red like 5 and 6 but keeps the buttons and the error hidden.
            case 4:
                color = Color.parseColor("#ED1C24");
                break;
            case 3:
                color = Color.parseColor("#88BD5D");
                break;
            case 2:
                color = Color.parseColor("#FFAC37");
                helper.setVisible(R.id.ll_btns,true).setVisible(R.id.xgxx,false).setText(R.id.dhptb,"取消");
                break;
            case 0:
                color = Color.parseColor("#FFAC37");
                helper.setVisible(R.id.ll_btns,true).setVisible(R.id.xgxx,false).setText(R.id.dhptb,"取消");
                break;
        }

        helper.setText(R.id.name, item.getReal_name())
                .setText(R.id.status, status)
                .setText(R.id.money, item.getMoney() + "元")
                .setText(R.id.alinum, "支付宝账号: " + item.getAccount())
                .setText(R.id.time, item.getCreate_time())
                .setTextColor(R.id.status, color);

        // The record id goes as a string extra, and the result comes back to the hosting activity
        // under request code 11.
        helper.getView(R.id.xgxx).setOnClickListener(v -> ((Activity) mContext).startActivityForResult(new Intent(mContext, BindAliPayAct.class).putExtra("wallet_to_cash_record_id", item.getId() + ""), 11));
        // The checks are exclusive. A row with status 1, 3 or 4 keeps its buttons hidden, and a
        // click on one would do nothing.
        helper.getView(R.id.dhptb).setOnClickListener(v -> {
            if(item.getStatus()==5||item.getStatus()==6){
                refuseToPTB(item.getId()+"",item.getMoney());
            }
            if(item.getStatus()==0 || item.getStatus()==2){
                cancelToPTB(item.getId()+"",item.getMoney());
            }
        });
    }

    /**
     * The money string must parse as a decimal, or BigDecimal throws. Example: "10" becomes 15.0
     * and prints "15". "3" becomes 4.5 and prints "4", because DecimalFormat rounds half-even by
     * default.
     */
    private void cancelToPTB(String id, String money) {
        String msg = "取消提现,将兑换为 <font color='#FFAC37'>"
                +new DecimalFormat("##0").format(new BigDecimal(money).multiply(new BigDecimal(1.5)))+"</font> 平台币，您确定要取消吗？";

        // The request is posted only from the callback handed to the dialog, not when this method
        // runs.
        MessageDialogFragment.show(((WalletAct) mContext).getSupportFragmentManager(), () -> {
            PostUtil.Builder(mContext)
                    .add("wallet_to_cash_record_id", id)
                    .url("/?ct=azmember&ac=withdrawToCancel")
                    .post(data -> {
                        APPUtils.seccessDialog(mContext, "兑换成功");
                        // The row itself is not updated here; the broadcast event is the only
                        // signal of the change.
                        EventBus.getDefault().post(new EventBusEntry(Constants.EVENT_PTB));
                    });
        }, msg);
    }

    /**
     * Same flow as cancelToPTB, but used for statuses 5 and 6, with a different prompt and the
     * withdrawToCoin action.
     */
    private void refuseToPTB(String id,String money) {
        String msg = "将兑换为 <font color='#FFAC37'>"
                +new DecimalFormat("##0").format(new BigDecimal(money).multiply(new BigDecimal(1.5)))+"</font> 平台币，您确定要继续吗？";

        MessageDialogFragment.show(((WalletAct) mContext).getSupportFragmentManager(), () -> {
            PostUtil.Builder(mContext)
                    .add("wallet_to_cash_record_id", id)
                    .url("/?ct=azmember&ac=withdrawToCoin")
                    .post(data -> {
                        APPUtils.seccessDialog(mContext, "兑换成功");
                        EventBus.getDefault().post(new EventBusEntry(Constants.EVENT_PTB));
                    });
        }, msg);
    }
}
