package com.telrotia.a452wan.adapter;

import android.support.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrotia.a452wan.BaseApplication;
import com.telrotia.a452wan.R;
import com.telrotia.a452wan.entry.Catalog;
import com.telrotia.a452wan.utils.ObjVoidCallBack;

import java.util.List;

public class GamePackItemAdapter extends BaseQuickAdapter<Catalog, BaseViewHolder> {
    private final ObjVoidCallBack voidCallBack;

    public GamePackItemAdapter(@Nullable List<Catalog> data, ObjVoidCallBack voidCallBack) {
        super(R.layout.shop_game_lb_xl_item_layout, data);
        this.voidCallBack = voidCallBack;
        // Only taps on game_name reach here, since convert registers that child alone.
        this.setOnItemChildClickListener((adapter, view, position) -> {
            LogUtils.e("-------------");
            voidCallBack.execute(position);
            this.position = position;
            notifyDataSetChanged();
        });

    }

    /**
     * Chosen row index; it starts at 0, so the first row is highlighted before any tap.
     */
    private int position;

    public void setChoose(int position) {
        this.position = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, Catalog item) {
        helper.setText(R.id.game_name, item.getTitle());
        helper.addOnClickListener(R.id.game_name);

        // Compared with the holder's adapter position, so the highlight follows the row's place in
        // the list, not the Catalog object.
        if (position == helper.getAdapterPosition()) {
            helper.setBackgroundColor(R.id.game_name, BaseApplication.getInstance().getResources().getColor(R.color.colorAccent));
        } else {
            helper.setBackgroundColor(R.id.game_name, BaseApplication.getInstance().getResources().getColor(R.color.white));
        }
    }
}
