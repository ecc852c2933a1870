/*
 * Lists JJLIst entries as cards. Each card's image is sized from the screen width, the time range
 * and title are filled in, and a status chip is styled from an integer status. Tapping a card
 * opens JingJiaDetail with the entry's id as the "id" extra.
 */
package com.telrotia.a452wan.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrotia.a452wan.R;
import com.telrotia.a452wan.activity.JingJiaDetail;
import com.telrotia.a452wan.entry.JJLIst;
import com.telrotia.a452wan.utils.APPUtils;
import com.telrotia.a452wan.view.FreeText;

import java.util.List;

public class JJAdapter extends BaseQuickAdapter<JJLIst.ListBean, BaseViewHolder> {
    public JJAdapter(@Nullable List<JJLIst.ListBean> data) {
        super(R.layout.list_item_activity, data);
        setOnItemClickListener((adapter, view, position) -> {
              // The id is read from the list given to the constructor, so position must index that
              // same list.
              mContext.startActivity(new Intent(mContext, JingJiaDetail.class).putExtra("id", data.get(position).getId()));
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, JJLIst.ListBean item) {
        // The image height is 0.344 of the screen width less 16dp. For example, a 1080px width at
        // 3x density gives 1032px, and 1032 * 0.344 = 355.008, truncated to 355px.
        int w = ScreenUtils.getAppScreenWidth() - ConvertUtils.dp2px(16);
        ImageView view = helper.getView(R.id.image);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (w * 0.344));
        // LinearLayout.LayoutParams is used, so the image is expected to sit directly inside a
        // LinearLayout.
        view.setLayoutParams(layoutParams);
        APPUtils.loadCornerImage(mContext, item.getImg(), 12, view);


        // Start and end times are shown as received, joined by "-" after the "竞价时间：" prefix.
        helper.setText(R.id.time, "竞价时间："+item.getStart_time()+"-"+item.getEnd_time())
                .setText(R.id.title, item.getTitle());
        FreeText status = helper.getView(R.id.status);
        // Status 0 gives the "#FF4A3C" fill with "进行中", and -1 gives "#C1C1C1" with "未开始". Every
        // other value falls into "#C1C1C1" with "已结束", so unknown codes look ended.
        if (item.getStatus() == 0) {
            status.setSolid(Color.parseColor("#FF4A3C"));
            status.setText("进行中");
            status.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.jinxingzhong,0,0,0);
        }else if(item.getStatus() == -1){
            status.setSolid(Color.parseColor("#C1C1C1"));
            status.setText("未开始");
            status.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.yijieshu,0,0,0);
        }else{
            status.setSolid(Color.parseColor("#C1C1C1"));
            status.setText("已结束");
            status.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.yijieshu,0,0,0);
        }
    }
}
