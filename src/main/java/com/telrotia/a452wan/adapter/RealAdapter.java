/*
 * Shows shop goods with a name, a stock count prefixed "库存：", a point price suffixed "积分", and an
 * icon loaded by Glide. Tapping an item opens GiftDetailAct with that item's id. The item is
 * looked up by position in the list given to the constructor.
 */
package com.telrotia.a452wan.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrotia.a452wan.R;
import com.telrotia.a452wan.activity.GiftDetailAct;
import com.telrotia.a452wan.entry.ScoreShop2;

import java.util.List;

public class RealAdapter extends BaseQuickAdapter<ScoreShop2.ListBean, BaseViewHolder> {
    public RealAdapter(@Nullable List<ScoreShop2.ListBean> data) {
        super(R.layout.list_item_virtual_new, data);
        setOnItemClickListener((adapter, view, position) -> {
            ScoreShop2.ListBean listBean = data.get(position);
            GiftDetailAct.start(mContext, listBean.getId());
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, ScoreShop2.ListBean item) {
        helper.setText(R.id.name, item.getGoods_name());
        helper.setText(R.id.inventory, "库存：" + item.getInventory());
        helper.setText(R.id.swjf, item.getIntegral_amount() + "积分");
        // Glide loads the icon here directly with no corner rounding, unlike the
        // APPUtils.loadCornerImage calls in the other adapters.
        Glide.with(mContext).load(item.getGoods_icon()).into((ImageView) helper.getView(R.id.image));

    }
}
