/*
 * Lists virtual goods bought with points, each with a stock bar whose length and colour follow the
 * share of inventory left. Tapping a row opens GiftDetailAct for it. The bar's full width is
 * measured once, after the first row is laid out, and cached in viewWidth for all later rows.
 */
package com.telrotia.a452wan.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrotia.a452wan.R;
import com.telrotia.a452wan.activity.GiftDetailAct;
import com.telrotia.a452wan.entry.ScoreShop2;

import java.util.List;

public class VitualAdapter extends BaseQuickAdapter<ScoreShop2.ListBean, BaseViewHolder> {
    /**
     * Pixel width of the view_width container; it stays 0 until the first posted measurement, and
     * is then shared by every row.
     */
    private  int viewWidth;
    public VitualAdapter(@Nullable   List<ScoreShop2.ListBean> data) {
        super(R.layout.list_item_real,data);
        setOnItemClickListener((adapter, view, position) ->{
                ScoreShop2.ListBean item=data.get(position);
                GiftDetailAct.start(mContext,item.getId());
        } );
    }

    @Override
    protected void convert(BaseViewHolder helper, ScoreShop2.ListBean item) {
        helper.setText(R.id.name,item.getGame_name()+"-"+item.getGoods_name());
        helper.setText(R.id.info,item.getGoods_info().trim());
        View bar=helper.getView(R.id.view);
        View view_width=helper.getView(R.id.view_width);
        // Share of stock left, for example inventory "30" of total "100" gives 0.3.
        float percent=Float.parseFloat(item.getInventory())/Float.parseFloat(item.getTotal());

        // Above 0.1 and below 0.6 is orange, 0.6 through 1 is green, and anything else, such as
        // 0.05 or a value over 1, is red.
        if(percent>0.1&&percent<0.6){
            bar.setBackgroundColor(Color.parseColor("#FFAC37"));
            helper.setTextColor(R.id.percent,Color.parseColor("#FFAC37"));
        }else if(percent>=0.6&&percent<=1){
            bar.setBackgroundColor(Color.parseColor("#2DDD50"));
            helper.setTextColor(R.id.percent,Color.parseColor("#2DDD50"));
        }else {
            bar.setBackgroundColor(Color.RED);
            helper.setTextColor(R.id.percent,Color.RED);
        }
        if(viewWidth==0){
            // Estimate the bar width until the container has been measured
            bar.getLayoutParams().width= (int) (ConvertUtils.dp2px(200)*percent);
            // post runs after layout, when getWidth returns the measured width instead of 0.
            view_width.post(()->{
                viewWidth=  view_width.getWidth();
                // A zero total keeps the empty bar set below.
                bar.getLayoutParams().width= item.getTotal().equals("0") ? 0 : (int) (viewWidth*percent);
            });

        }else{
            // With a cached width of 600 px and a percent of 0.3, the bar is 180 px wide.
            bar.getLayoutParams().width= (int) (viewWidth*percent);
        }

        // The cast truncates, so 0.347 shows as 34%.
        helper.setText(R.id.percent,(int)(percent*100)+"%");
        Glide.with(mContext).load(item.getGoods_icon()).into((ImageView) helper.getView(R.id.image));
        // A zero total overrides the colour, width and text chosen above, whatever the division
        // produced.
        if(item.getTotal().equals("0")){
            bar.setBackgroundColor(Color.RED);
            helper.setTextColor(R.id.percent,Color.RED);
            bar.getLayoutParams().width= 0;
            helper.setText(R.id.percent,"0%");
        }

        // Equal strings mean no discount, so a single price shows; otherwise the original is
        // struck through beside the discounted one.
        if(item.getIntegral_amount().equals(item.getDiscount_integral_amount())){
            helper.setVisible(R.id.old_score,false)
                    .setText(R.id.score,item.getIntegral_amount()+"积分");

        }else{
            TextView old_score=helper.getView(R.id.old_score);
            old_score.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            old_score.setText(item.getIntegral_amount()+"积分");
            helper.setVisible(R.id.old_score,true)
                    .setText(R.id.score,item.getDiscount_integral_amount()+"积分");

        }



        }




}
