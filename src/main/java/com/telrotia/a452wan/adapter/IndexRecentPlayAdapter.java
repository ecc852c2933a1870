/*
 * Fills recent-play tiles with a name and an icon rounded with radius 8 through APPUtils. The
 * image and the container are registered for the adapter's child-click callback, which receives
 * the tapped view's id.
 */
package com.telrotia.a452wan.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrotia.a452wan.R;
import com.telrotia.a452wan.entry.IndexRecentPlay;
import com.telrotia.a452wan.utils.APPUtils;

import java.util.List;

public class IndexRecentPlayAdapter extends BaseQuickAdapter<IndexRecentPlay.RecentPlay, BaseViewHolder> {

    public IndexRecentPlayAdapter(@Nullable List<IndexRecentPlay.RecentPlay> data) {
        // All tiles use the single list_item_recent_play layout.
        super(R.layout.list_item_recent_play, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, IndexRecentPlay.RecentPlay item) {
        APPUtils.loadCornerImage(mContext,item.getIcon(),8,helper.getView(R.id.image));
        helper.setText(R.id.tv_name, item.getName())
                .addOnClickListener(R.id.image)
                .addOnClickListener(R.id.container);
    }
}
