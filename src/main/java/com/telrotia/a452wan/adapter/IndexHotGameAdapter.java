/*
 * Binds hot-game rows into a list, one game per row. Each row gets a name, a summary and a rounded
 * icon, and four child views are registered for the adapter's child-click callback. convert
 * empties the tag container before initTags fills it with one chip per usable tag, so a row only
 * ever holds chips for the game it currently shows.
 */
package com.telrotia.a452wan.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrotia.a452wan.R;
import com.telrotia.a452wan.entry.IndexHotGame;
import com.telrotia.a452wan.utils.APPUtils;
import com.telrotia.a452wan.view.FreeText;

import java.util.List;

public class IndexHotGameAdapter extends BaseQuickAdapter<IndexHotGame.HotGame, BaseViewHolder> {

    public IndexHotGameAdapter(@Nullable List<IndexHotGame.HotGame> data) {
        // Every row inflates list_item_hot_game_two, the same layout IndexNewGameAdapter uses.
        super(R.layout.list_item_hot_game_two, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, IndexHotGame.HotGame item) {
        // Only registration happens here; the tap is handled by whatever child-click listener is
        // set on the adapter, which receives the tapped view's id.
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_summary, item.getSummary())
                .addOnClickListener( R.id.big_image)
                .addOnClickListener( R.id.begin)
                .addOnClickListener(R.id.icon)
                .addOnClickListener(R.id.download_btn);
        APPUtils.loadCornerImage(mContext, item.getIcon(), 14, helper.getView(R.id.icon));
        LinearLayout ll_tags = helper.getView(R.id.ll_tags_two);
        // A rebound view drops the chips of the game it showed before.
        ll_tags.removeAllViews();
        initTags(item, ll_tags);

    }
    /**
     *      添加标签
     */
    private void initTags(IndexHotGame.HotGame item, LinearLayout ll_tags) {

        // A tag without a name or a color is skipped, so a game with no usable tags leaves the
        // container empty.
        for (int i = 0; i < item.getTags().size(); i++) {
            if (item.getTags().get(i).getName() == null || item.getTags().get(i).getColor() == null) {
                continue;
            }
            FreeText textView = new FreeText(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The 4dp top and right margins keep chips apart from each other and from the text
            // above.
            layoutParams.setMargins(0, ConvertUtils.dp2px(4), ConvertUtils.dp2px(4), 0);
            textView.setLayoutParams(layoutParams);

            // The tag object itself is attached to its chip view through setTag.
            textView.setTag(item.getTags().get(i));
            textView.setStrokeCornerRadius(4);
            textView.setPadding(ConvertUtils.dp2px(4), 0, ConvertUtils.dp2px(4), 0);
            textView.setStrokeWidth(ConvertUtils.dp2px(1));
            // Only values starting with "#" are parsed. Color.parseColor throws
            // IllegalArgumentException for malformed ones such as "#12"; that exception is
            // swallowed, so the chip keeps FreeText's default colors. "#FF4A3C" sets both stroke
            // and text to that color.
            try {
                if (item.getTags().get(i).getColor().startsWith("#")) {
                    int color = Color.parseColor(item.getTags().get(i).getColor());
                    textView.setStrokeColor(color);
                    textView.setTextColor(color);
                }
            } catch (IllegalArgumentException e) {
            }

            textView.setText(item.getTags().get(i).getName());

            textView.setTextSize(10);
            ll_tags.addView(textView);

        }


    }
}
