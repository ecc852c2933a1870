/*
 * Shows score-shop goods with an icon, a name, a price and an optional corner badge, and opens the
 * gift detail screen for a tapped item. The original price is struck through and shown only when
 * the discounted price differs from it.
 */
package com.telrotia.a452wan.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrotia.a452wan.R;
import com.telrotia.a452wan.activity.GiftDetailAct;
import com.telrotia.a452wan.entry.ScoreShop2;
import com.telrotia.a452wan.view.CornerLabelView;

import java.util.List;

public class ScoreShop2Adapter extends BaseQuickAdapter<ScoreShop2.ListBean, BaseViewHolder> {

    public ScoreShop2Adapter(List<ScoreShop2.ListBean> list) {
        super(R.layout.li_hot_dui, list);
        // Reads the item by position from the list given to the constructor and passes its id to
        // GiftDetailAct.
        setOnItemClickListener((adapter, view, position) -> {
            ScoreShop2.ListBean item = list.get(position);
            GiftDetailAct.start(mContext, item.getId());
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, ScoreShop2.ListBean item) {
        TextView score = helper.getView(R.id.old_score);
        // setFlags replaces all paint flags, so only strike-through is left on this view.
        score.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        ImageView dd = helper.getView(R.id.image);

        Glide.with(mContext).load(item.getGoods_icon()).into(dd);
        // The discount amount's equals method is called, so it must not be null. Example: regular
        // "100" and discount "80" show a struck "100 积分" and "80积分". Two "100" values hide the old
        // price and show "100积分".
        helper.setText(R.id.name, item.getGoods_name())
                .setVisible(R.id.old_score, !item.getDiscount_integral_amount().equals(item.getIntegral_amount()))
                .setText(R.id.old_score, item.getIntegral_amount() + " 积分")
                .setText(R.id.score, (item.getDiscount_integral_amount().equals(item.getIntegral_amount()) ?
                        item.getIntegral_amount() : item.getDiscount_integral_amount()) + "积分")
                .setText(R.id.info, item.getGoods_info());
        CornerLabelView cornerLabelView = helper.getView(R.id.corner);
        // getCode must not be null, since a switch on a null string throws. VIP always shows the
        // corner and VIP label. REDUI shows the corner only when jiao_biao_is_show is "1", and the
        // label only for a non-empty vip_str. Any other code hides both, as the layout does, also
        // on a recycled row that showed them.
        cornerLabelView.setVisibility(View.GONE);
        helper.getView(R.id.vip).setVisibility(View.GONE);
        switch (item.getCode()) {
            case "VIP":
                helper.setVisible(R.id.corner, true).setVisible(R.id.vip, true).setText(R.id.vip, item.getVip_str());
                cornerLabelView.setText(item.getJiao_biao_str());
                break;
            // Leaves the corner and the VIP label hidden from the reset above.
            case "YYJ":
                break;
            case "REDUI":
                // Example: an is_show of "0" and an empty vip_str hide both views. "1" with
                // vip_str "V3" shows the badge text and "V3".
                helper.setVisible(R.id.corner, "1".equals(item.getJiao_biao_is_show()))
                        .setVisible(R.id.vip, item.getVip_str() != null && !item.getVip_str().isEmpty());
                if ("1".equals(item.getJiao_biao_is_show()))
                    cornerLabelView.setText(item.getJiao_biao_str());
                if (item.getVip_str() != null && !item.getVip_str().isEmpty())
                    helper.setText(R.id.vip, item.getVip_str());
                break;
        }
    }
}
