/*
 * Shows VIP level rewards with their points and a claim button. Tapping the button of a claimable
 * level posts a claim for that level and marks it claimed once the server succeeds.
 */
package com.telrotia.a452wan.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrotia.a452wan.R;
import com.telrotia.a452wan.config.Constants;
import com.telrotia.a452wan.entry.EventBusEntry;
import com.telrotia.a452wan.entry.VipData;
import com.telrotia.a452wan.utils.APPUtils;
import com.telrotia.a452wan.utils.PostUtil;
import com.telrotia.a452wan.view.FreeText;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VipDataAdapter extends BaseQuickAdapter<VipData, BaseViewHolder> {
    public VipDataAdapter(@Nullable List<VipData> data) {
        super(R.layout.list_item_vip_list,data);

    }

    @Override
    protected void convert(BaseViewHolder helper, VipData item) {

        helper.setText(R.id.vip,"VIP"+item.getVip())
                .setText(R.id.title,item.getTitle())
                .setText(R.id.info,item.getInfo())
                .setText(R.id.score,"+"+item.getIntegral()+"积分");

        FreeText text=helper.getView(R.id.getScore);
        // Status "1" means claimable and is shown orange, "2" means already claimed and is shown
        // grey; other values set no style here.
        if("1".equals(item.getStatus())){
            text.setText("领取");
            text.setSolid(Color.parseColor("#ff772e"));
            text.setTextColor(Color.WHITE);
            text.setStrokeColor(Color.parseColor("#ff772e"));
        }else if("2".equals(item.getStatus())){
            text.setText("已领取");
            text.setSolid( Color.GRAY);
            text.setTextColor(Color.WHITE);
            text.setStrokeColor(Color.GRAY);
        }
        // The status is checked at tap time, so once a claim has set "2", further taps do nothing.
        text.setOnClickListener(v->{
            if("1".equals(item.getStatus())){
                getScore(item);
            }

        });

    }

    private void getScore(VipData item) {
        PostUtil.Builder(mContext)
                .url("/?ct=azshop&ac=receiveVipIntegral")
                .add("grade",item.getVip())
                .post(str-> {
                    APPUtils.seccessDialog(mContext, "领取成功");
                    // Marking the item locally avoids fetching the list again. EVENT_SCORE_CHANGE
                    // lets other screens refresh the points total, and the rebind turns the button
                    // grey.
                    item.setStatus("2");
                    EventBus.getDefault().post(new EventBusEntry(Constants.EVENT_SCORE_CHANGE));
                    notifyDataSetChanged();
                });
    }
}
