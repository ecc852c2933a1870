/*
 * Lists notice entries, labelled "资讯" or "公告" depending on setNews. Tapping a row calls
 * WebViewActivity.concer with the entry's url, its id as a string and its status. setStatus and
 * removeById edit mData in place; only removeById notifies the list.
 */
package com.telrotia.a452wan.adapter;

import android.content.Context;
import android.view.View;

import com.telrotia.a452wan.R;
import com.telrotia.a452wan.activity.WebViewActivity;
import com.telrotia.a452wan.entry.NoticeEntry;

import java.util.List;

public class NoticeAdapter extends BaseRecyclerAdapter<NoticeEntry.ListBean> {
    private boolean isNews = false;

    public NoticeAdapter(Context context, List<NoticeEntry.ListBean> data) {
        super(context, data);
        // Click data is read from the list given to the constructor, indexed by position.
        setOnItemClickListener((view, position) -> {
            WebViewActivity.concer(context, data.get(position).getUrl(), data.get(position).getId() + "", data.get(position).getStatus());
        });
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, NoticeEntry.ListBean item) {
        // The first row shows view a and hides the divider line; every other row does the reverse.
        holder.getView(R.id.a).setVisibility(position==0?View.VISIBLE:View.GONE);
        holder.getView(R.id.line).setVisibility(position==0?View.GONE:View.VISIBLE);
        holder.setText(R.id.ti_name, item.getTitle());
        // isNews is read at bind time, so rows already on screen keep their old label until they
        // are rebound.
        holder.setText(R.id.tv_notice, isNews ? "资讯" : "公告");

        holder.setText(R.id.tv_time, item.getReleaseTime());
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.list_item_notice;
    }

    public void setNews(boolean news) {
        isNews = news;
    }

    /**
     * Every entry with a matching id gets the new status, but nothing is notified, so visible rows
     * are not redrawn. The new status is what the next tap passes to concer.
     */
    public void setStatus(int id, int status) {
        for (NoticeEntry.ListBean b : mData) {
            if (b.getId() == id) {
                b.setStatus(status);
            }
        }
    }

    /**
     * Removes the last row with this id. If there is none, nothing is notified.
     */
    public void removeById(int id) {
        int index = -1;
        for (int i = 0; i < mData.size(); i++) {
            // Later matches overwrite index, so the last one wins: with ids [5, 7, 5], removing 5
            // removes position 2.
            if (mData.get(i).getId() == id) {
                index = i;
            }
        }
        if (index != -1) {
            mData.remove(index);
            notifyItemRemoved(index);
        }
    }
}
