/*
 * Lists guide articles in the notice layout and opens each one in WebViewActivity when tapped.
 * Callers can also change an item's status or remove it by id.
 */
package com.telrotia.a452wan.adapter;

import android.content.Context;
import android.view.View;

import com.telrotia.a452wan.R;
import com.telrotia.a452wan.activity.WebViewActivity;
import com.telrotia.a452wan.entry.Strategy;

import java.util.List;

public class StrategyAdapter extends BaseRecyclerAdapter<Strategy.ListBean> {

    public StrategyAdapter(Context context, List<Strategy.ListBean> data) {
        super(context, data);
        // The listener indexes the constructor's data list, so it matches the screen only while
        // that list holds the rows shown.
        setOnItemClickListener((view, position) -> {
            WebViewActivity.concer(context, data.get(position).getUrl(), data.get(position).getId() + "",data.get(position).getStatus());
        });
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.list_item_notice;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, Strategy.ListBean item) {
        // Only the first row shows the header view and hides the divider, so the header appears
        // once, above the list.
        holder.getView(R.id.a).setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        holder.getView(R.id.line).setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        holder.setText(R.id.ti_name, item.getTitle()).setText(R.id.tv_time, item.getReleaseTime()).setText(R.id.tv_time, item.getReleaseTime()).
                setText(R.id.tv_notice, "攻略");
    }

    /**
     * Updates every item with this id, but does not notify the adapter, so the change appears when
     * that row is next bound.
     */
    public void setStatus(int id, int status) {
        for (Strategy.ListBean item : mData) {
            if (item.getId() == id) {
                item.setStatus(status);
            }
        }

    }

    public void removeById(int id) {
        int index = -1;
        // The loop does not stop at a match, so with duplicate ids the last one is removed; an
        // unknown id leaves the list unchanged.
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getId() == id) {
               index=i;
            }

        }
        if(index!=-1){
            mData.remove(index);
            notifyItemRemoved(index);
        }

    }
}
