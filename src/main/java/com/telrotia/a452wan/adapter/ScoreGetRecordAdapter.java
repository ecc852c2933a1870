/*
 * Shows score history rows with a title, a formatted time and a coloured amount. The type from the
 * constructor picks the style for the whole list: 1 shows a gain, anything else a spend.
 */
package com.telrotia.a452wan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.telrotia.a452wan.R;
import com.telrotia.a452wan.entry.ScoreRecord;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ScoreGetRecordAdapter extends BaseRecyclerAdapter<ScoreRecord.ListBean> {

    private int type;

    public ScoreGetRecordAdapter(Context context, List<ScoreRecord.ListBean> list,int type) {
        super(context, list);
        this.type = type;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, ScoreRecord.ListBean item) {
        // Formats in the device's default time zone. A new formatter is built on each bind.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        // time is in seconds; append "000" to get milliseconds
        date.setTime(Long.parseLong(item.getTime() + "" + "000"));
        holder.setText(R.id.name, item.getTitle()).setText(R.id.time, sdf.format(date));
        TextView tv = holder.getView(R.id.score);
        // Type 1 adds "+" in orange. Other types show the amount as given, in red.
        if(type==1){
            tv.setText("+" + item.getIntegral_amount() + "积分");
            tv.setTextColor(Color.parseColor("#FFAC37"));
        }else{
            tv.setText(item.getIntegral_amount() + "积分");
            tv.setTextColor(Color.parseColor("#FF3737"));
        }

    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.list_item_score_record;
    }
}
