/*
 * Binds each prize-record entry to a single text row of li_cj_person, joining the user's name and
 * the goods name around the fixed "获得" text.
 */
package com.telrotia.a452wan.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrotia.a452wan.R;
import com.telrotia.a452wan.entry.CjDetial;

import java.util.List;

/**
 * Takes its row list at construction; BaseQuickAdapter calls convert once for each row it binds.
 */
public class CJPersonAdapter extends BaseQuickAdapter<CjDetial.ListBean, BaseViewHolder> {

    public CJPersonAdapter(@Nullable List<CjDetial.ListBean> data) {
        super(R.layout.li_cj_person, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CjDetial.ListBean item) {
        helper.setText(R.id.text,item.getUser_name()+"获得"+item.getGoods_name());
    }
}
