/*
 * Shows activity entries as recycler rows, each with a game name, an image, a time span, a title
 * and a status badge. Tapping a row opens the entry's URL in WebViewActivity when the user is
 * logged in, and otherwise asks the hosting fragment to show its login dialog. setStatus and
 * removeById change the adapter's mData list in place.
 */
package com.telrotia.a452wan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.telrotia.a452wan.R;
import com.telrotia.a452wan.activity.MainActivity;
import com.telrotia.a452wan.activity.WebViewActivity;
import com.telrotia.a452wan.entry.ActivityEntry;
import com.telrotia.a452wan.fragment.BaseFragment;
import com.telrotia.a452wan.utils.APPUtils;
import com.telrotia.a452wan.view.FreeText;

import java.util.List;

public class ActivityAdapter extends BaseRecyclerAdapter<ActivityEntry.ListBean> {

    public ActivityAdapter(final Context context, final List<ActivityEntry.ListBean> data, BaseFragment fragment) {
        super(context, data);
        setOnItemClickListener((view, position) -> {
            if (APPUtils.isLogin()) {
                WebViewActivity.concer(context, data.get(position).getUrl(), data.get(position).getId() + "", data.get(position).getStatus());
            } else {
                // The -1 is passed through to showLoginDialog unchanged, and its meaning lies in
                // BaseFragment.
                fragment.showLoginDialog(-1);
            }
        });
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.list_item_activity;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, ActivityEntry.ListBean item) {
        ImageView view = holder.getView(R.id.image);
        // Every row's image gets the same height, read from MainActivity.imageHeight each time the
        // row binds.
        view.getLayoutParams().height = MainActivity.imageHeight;
        // View a is shown only on the first row. Rows are reused, so its visibility has to be set
        // both ways on every bind.
        holder.getView(R.id.a).setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        holder.setText(R.id.name, item.getGame_name())
                .loadImage(R.id.image, item.getImage())
                .setText(R.id.time, "活动时间: " + item.getStart_time() + "-" + item.getEnd_time())
                .setText(R.id.title, item.getTitle());
        FreeText status = holder.getView(R.id.status);
        // Status "0" gets the in-progress badge and "-1" the not-started badge. Any other value,
        // for example "1", gets the ended badge. activity_status must be non-null because equals
        // is called on it.
        if (item.getActivity_status().equals("0")) {
            status.setSolid(Color.parseColor("#FF4A3C"));
            status.setText("进行中");
            status.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.jinxingzhong, 0, 0, 0);
        } else if (item.getActivity_status().equals("-1")) {
            status.setSolid(Color.parseColor("#C1C1C1"));
            status.setText("未开始");
            status.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.yijieshu, 0, 0, 0);
        } else {
            status.setSolid(Color.parseColor("#C1C1C1"));
            status.setText("已结束");
            status.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.yijieshu, 0, 0, 0);
        }
    }

    /**
     * Sets the status on every entry whose id matches, without notifying the adapter, so no row is
     * redrawn. The new status is read the next time a tap passes getStatus to WebViewActivity.
     */
    public void setStatus(int id, int status) {
        for (ActivityEntry.ListBean datum : mData) {
            if (datum.getId() == id) {
                datum.setStatus(status);
            }
        }
    }

    /**
     * Removes the last entry whose id matches; when none matches, nothing is notified.
     */
    public void removeById(int id) {
        int index = -1;
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getId() == id)
                index = i;
        }
        if (index != -1) {
            mData.remove(index);
            notifyItemRemoved(index);
        }
    }
}
