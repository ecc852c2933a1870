/*
 * Shows appeal records with their type, the time each was submitted, and a result line whose
 * leading status word is colored.
 */
package com.telrotia.a452wan.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrotia.a452wan.R;
import com.telrotia.a452wan.entry.BanLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class BanLogAdapter extends BaseQuickAdapter<BanLog, BaseViewHolder> {
    public BanLogAdapter(@Nullable List<BanLog> data) {
        super(R.layout.list_item_ban_log, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BanLog item) {

        long add_time = item.getAdd_time();
        // Timestamps are in seconds. They are made absolute and multiplied by 1000 for Date, so 1
        // becomes 1000 ms.
        add_time = Math.abs(add_time);

        String updateTime = "";
        // The literal string "false" means there is no update time. Any other value must parse as
        // a long; it is formatted and placed between the status and the reply, followed by a
        // newline.
        if (!"false".equals(item.getUpdate_time())) {
            long l = Long.parseLong(item.getUpdate_time());
            l = Math.abs(l);
            updateTime = " " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(l * 1000)) + "\n";
        }

        // SimpleDateFormat here uses the device's default time zone and locale.
        String add = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(add_time * 1000));
        String status = "";
        // Status 1, 2 and 3 map to their words. Any other value leaves status empty, so the red
        // span then covers nothing.
        switch (item.getStatus()) {
            case 1:
                status = "未处理";
                break;
            case 2:
                status = "已通过";
                break;
            case 3:
                status = "拒绝";
                break;
        }
        // Every "null" substring is removed from the reply, so a reply of exactly "null" shows as
        // nothing.
        String content = status + updateTime + item.getReply().replace("null", "");


        SpannableStringBuilder sb = new SpannableStringBuilder(content);
        //将状态文字标红,第二个参数为开始位置,第三个参数为结束位置
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
        // For status 2 the span runs from 0 to 3, which colors exactly the three status
        // characters.
        sb.setSpan(redSpan, 0, status.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //显示
        helper.setText(R.id.tv_type, item.getType() == 1?"禁言申诉":"封号申诉")
                .setText(R.id.tv_time, add)
                .setText(R.id.tv_result, sb);
    }
}
