/*
 * Lists bag entries, each showing a title, the time it was obtained, its end time, a status text
 * and an icon loaded with Glide.
 */
package com.telrotia.a452wan.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrotia.a452wan.R;
import com.telrotia.a452wan.entry.Bag;

import java.util.List;

public class BagAdpter extends BaseQuickAdapter<Bag.ListBean, BaseViewHolder> {
    public BagAdpter(@Nullable List<Bag.ListBean> data) {
        super(R.layout.li_bag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Bag.ListBean item) {
        helper.setText(R.id.name, item.getTitle())
                .setText(R.id.de, "获得时间:" + item.getAdd_time())
                .setText(R.id.play_num, "有效时间:" + item.getEnd_time())
                .setText(R.id.status, item.getStatus());
        // Passing mContext to Glide ties the image request to that context's lifecycle.
        Glide.with(mContext).load(item.getIcon()).into((ImageView) helper.getView(R.id.image));
    }
}
