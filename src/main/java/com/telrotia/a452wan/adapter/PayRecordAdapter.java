/*
 * Shows payment records, one row each, with the game name, the amount followed by "元" (30 shows
 * "30元") and the payment time as received. No click listeners are registered.
 */
package com.telrotia.a452wan.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrotia.a452wan.R;
import com.telrotia.a452wan.entry.PayRecord;

import java.util.List;

public class PayRecordAdapter extends BaseQuickAdapter<PayRecord.ListBean, BaseViewHolder> {
    public PayRecordAdapter(@Nullable List<PayRecord.ListBean> data) {
        super(R.layout.list_item_pay_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayRecord.ListBean item) {
        helper.setText(R.id.name, item.getGame_name())
                .setText(R.id.money, item.getMoney()+"元")
                .setText(R.id.time, item.getPay_time());
    }
}
