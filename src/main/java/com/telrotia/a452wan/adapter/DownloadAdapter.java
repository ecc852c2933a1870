package com.telrotia.a452wan.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrotia.a452wan.R;
import com.telrotia.a452wan.entry.IndexHotGame;
import com.telrotia.a452wan.utils.APPUtils;
import com.telrotia.a452wan.utils.InstallUtil;
import com.telrotia.a452wan.view.ProgressButton;

import java.util.List;

public class DownloadAdapter extends BaseQuickAdapter<IndexHotGame.NewGame, BaseViewHolder> {


    /**
     * Same list reference given to the base class, kept to look up the row by position during
     * payload binds.
     */
    private List<IndexHotGame.NewGame> tempList;

    public DownloadAdapter(@Nullable List<IndexHotGame.NewGame> data) {
        super(R.layout.download_layout_item, data);
        this.tempList = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexHotGame.NewGame item) {
        String app_name = item.getApp_name();
        LogUtils.e("sssdasdsad" + item.toString());
        // Installed apps offer play and uninstall, whatever the download state.
        if (InstallUtil.isAppInstalled(mContext, app_name)) {
            helper.setText(R.id.download_btn_d, "去游戏");
            helper.setText(R.id.download_delete_d, "卸载");
        } else {
            // A recycled row may show another game's labels, so they start as the layout's. They
            // change when image1 has a "/" and the file is either complete or partly downloaded.
            helper.setText(R.id.download_btn_d, "下载");
            helper.setText(R.id.download_delete_d, "删除");
            if (item.getImage1().contains("/")) {
                if (InstallUtil.ifDownloadComplete(item.getImage1()))    //下载完成
                {
                    helper.setText(R.id.download_btn_d, "去安装");
                    helper.setText(R.id.download_delete_d, "删除");
                } else if (InstallUtil.ifTempDownloading(item.getImage1())) {    //暂停
                    helper.setText(R.id.download_btn_d, "继续下载");
                    helper.setText(R.id.download_delete_d, "删除文件");
                }
            }
        }

        // Delete, more and the main button only report clicks to the adapter's
        // OnItemChildClickListener; their actions live with whoever sets it.
        helper.setText(R.id.download_name, item.getName())
                .addOnClickListener(R.id.download_delete_d)
                .addOnClickListener(R.id.download_more)
                .addOnClickListener(R.id.download_btn_d);
        APPUtils.loadCornerImage(mContext, item.getIcon(), 14,
                helper.getView(R.id.download_icon));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        System.out.println(">>>>payloads" + payloads);
        // Empty payloads mean a full rebind through convert; any payload leaves convert's label
        // logic alone and touches only the button.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            IndexHotGame.NewGame item = tempList.get(position);
            for (Object payload : payloads) {
                Log.e("payloads--", String.valueOf(payload));
                ProgressButton button = holder.getView(R.id.download_btn_d);
                // 100.0 matches a Double payload, marking the download finished and ready to
                // install.
                if (payload.equals(100.0)) {
                    button.setProgress(100);
                    button.setText("去安装");
                } else if (payload.equals(-1)) {
                    button.setText("继续下载");
                    button.setProgress(0);
                } else {
                    // Anything else is taken as a float percentage: 42.5f shows "42.5%" and fills
                    // to Math.round(42.5f), which is 43.
                    button.setText(payload + "%");
                    button.setProgress(Math.round((float) payload));
                }
            }
        }


    }
}
