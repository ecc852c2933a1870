/*
 * Binds article rows showing a title, a formatted time and an image whose height is fixed from the
 * screen width. The edit button is shown only when the adapter is built with showEdit. Tapping the
 * row opens its content in WebViewActivity. Edit starts EditAct with the item as the "data" extra.
 * Delete posts the item's id to the server and, on success, posts EventBusEntry(23) to
 * subscribers.
 */
package com.telrotia.a452wan.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrotia.a452wan.R;
import com.telrotia.a452wan.activity.EditAct;
import com.telrotia.a452wan.activity.WebViewActivity;
import com.telrotia.a452wan.entry.EventBusEntry;
import com.telrotia.a452wan.entry.TouGao;
import com.telrotia.a452wan.utils.APPUtils;
import com.telrotia.a452wan.utils.PostUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TouGaoAdapter extends BaseQuickAdapter<TouGao.ListBean, BaseViewHolder> {
    private boolean showEdit;
    private int imageHeight;
    public TouGaoAdapter(@Nullable List<TouGao.ListBean> data, boolean showEdit) {
        super(R.layout.li_articel,data);
        this.showEdit = showEdit;
        // Two fifths of the screen width minus 20dp, with integer division first, e.g. 1080px
        // width and a 60px margin give 1020 / 5 * 2 = 408.
        imageHeight = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(20)) / 5 * 2;
    }

    @Override
    protected void convert(BaseViewHolder helper, TouGao.ListBean item) {
        helper.setText(R.id.title, item.getTitle())
                .setText(R.id.time, dateformat(item.getAdd_time()))
                .setVisible(R.id.edit, showEdit);
        ImageView image = helper.getView(R.id.image);
        // Set on every bind, so recycled holders keep the same image height.
        image.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, imageHeight));
        helper.getView(R.id.container).setOnClickListener(v -> WebViewActivity.html(mContext, item.getContent()));
        helper.getView(R.id.edit).setOnClickListener(view -> mContext.startActivity(new Intent(mContext, EditAct.class).putExtra("data", item)));
        helper.getView(R.id.delete).setOnClickListener(view -> delete(item.getId()));
        APPUtils.loadCornerImage(mContext, item.getImg(), 8, image);
    }

    private String dateformat(String time) {
        // Formats in the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // add_time holds seconds as text, and appending "000" gives milliseconds, e.g. "12"
        // becomes 12000; non-numeric text throws NumberFormatException.
        long millis = Long.parseLong(time + "000");
        Date date = new Date(millis);
        return sdf.format(date);  //日期
    }

    private void delete(String id) {
        PostUtil.Builder(mContext)
                .url("https://www.api-host.example/?ct=azSubmitBox&ac=del")
                .add("id", id)
                .post(response -> {
                    // The row is not removed here; only subscribers to event code 23 can react to
                    // the deletion.
                    APPUtils.seccessDialog(mContext, "删除成功");
                    EventBus.getDefault().post(new EventBusEntry(23));
                });
    }
}
