/*
 * Binds new-game rows and, for games with gtype "2", shows download state on download_btn. convert
 * picks the button label from: the app being installed, a finished download, or a leftover ".temp"
 * file together with the item's stored progress. Any other game is labelled "开始". The payload
 * overload of onBindViewHolder lets progress updates change only the ProgressButton. It reads the
 * item from tempList, which is the same list handed to the base adapter. Tag chips are built the
 * same way as in IndexHotGameAdapter.
 */
package com.telrotia.a452wan.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrotia.a452wan.R;
import com.telrotia.a452wan.entry.IndexHotGame;
import com.telrotia.a452wan.utils.APPUtils;
import com.telrotia.a452wan.utils.DataCleanManager;
import com.telrotia.a452wan.utils.InstallUtil;
import com.telrotia.a452wan.view.FreeText;
import com.telrotia.a452wan.view.ProgressButton;

import java.io.File;
import java.util.List;

public class IndexNewGameAdapter extends BaseQuickAdapter<IndexHotGame.NewGame, BaseViewHolder> {
    /**
     * This holds the list reference passed to the constructor; payload updates index it by adapter
     * position, so its order must match the adapter's rows.
     */
    private List<IndexHotGame.NewGame> tempList;

    public IndexNewGameAdapter(@Nullable List<IndexHotGame.NewGame> data) {
        super(R.layout.list_item_hot_game_two, data);
        tempList = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexHotGame.NewGame item) {
        System.out.println(">>>>convert");
        // gtype must be non-null here. Only "2" gets download-state labels.
        if (item.getGtype().equals("2")) {
            String app_name = item.getApp_name();
            // When the app named by app_name is installed, the label is "开始" and an SPUtils flag
            // keyed by the game id is set to 1.
            boolean installApp = InstallUtil.isAppInstalled(mContext, app_name);
            if (installApp) {
                helper.setText(R.id.download_btn, "开始");
                // The flag is written only while it is 0 or absent; a non-zero value is left
                // untouched on later binds.
                if (SPUtils.getInstance().getInt(item.getId(), 0) == 0) {
                    SPUtils.getInstance().put(item.getId(), 1);
                }
            } else {
                // The file name is the last path segment of image1, so ".../files/game.apk" gives
                // "game.apk". If image1 has no "/", this branch sets no label and the button text
                // is left as it is.
                if (item.getImage1().contains("/")) {
                    String[] split = item.getImage1().split("/");
                    String fileName = split[split.length - 1];
                    if (InstallUtil.ifDownloadComplete(fileName)) {
                        helper.setText(R.id.download_btn, "去安装");
                    } else {
                        helper.setText(R.id.download_btn, "下载");
                    }
                    // The temp file path is the cache dir, "/", the file name and ".temp". If that
                    // file exists, it overrides the label just set: a stored progress of 37.5
                    // shows "37.5%", and a progress of 0.0 shows "继续下载".
                    String filepath = DataCleanManager.getMyCacheDir() + "/" + fileName + ".temp";//     /mnt/sdcard/apk/QQ8_2_0_N1819D.SHA1.apk.temp
                    File tempFile = new File(filepath);
                    LogUtils.e("tempFile:" + tempFile.exists());
                    if (tempFile.exists()) {
                        if (item.getProgress() != 0.0) {
                            helper.setText(R.id.download_btn, item.getProgress() + "%");
                        } else {
                            helper.setText(R.id.download_btn, "继续下载");
                        }
                    }
                }
            }
        } else {
            // A recycled row may carry a game's download label or progress text.
            helper.setText(R.id.download_btn, "开始");
        }

        // Unlike the hot-game rows, tv_name is also registered for child clicks here.
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_summary, item.getSummary())
                .addOnClickListener(R.id.big_image)
                .addOnClickListener(R.id.begin)
                .addOnClickListener(R.id.icon)
                .addOnClickListener(R.id.download_btn)
                .addOnClickListener(R.id.tv_name);
        APPUtils.loadCornerImage(mContext, item.getIcon(), 14, helper.getView(R.id.icon));
        LinearLayout ll_tags = helper.getView(R.id.ll_tags_two);
        // Tags are built into an emptied container, so a rebound view drops the last game's chips.
        ll_tags.removeAllViews();
        if (ll_tags.getChildCount() <= 0) {
            initTags(item, ll_tags);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        System.out.println(">>>>payloads" + payloads);
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            IndexHotGame.NewGame item = tempList.get(position);

            for (Object payload : payloads) {
                Log.e("payloads--", String.valueOf(payload));
                ProgressButton button = holder.getView(R.id.download_btn);
                // The literal boxes to Double, so only a Double payload of 100.0 matches here; the
                // -1 test likewise matches only an Integer.
                if (payload.equals(100.0)) {
                    button.setProgress(100);
                    button.setText("去安装");
                } else if (payload.equals(-1)) {

                    button.setText("继续下载");
                    button.setProgress(0);
                } else {
                    // Other payloads are cast to Float, so 42.6f shows "42.6%" and sets the
                    // progress to 43.
                    button.setText(payload + "%");

                    button.setProgress(Math.round((float) payload));
                }
            }
        }
    }

    /**
     * 添加标签
     */
    private void initTags(IndexHotGame.NewGame item, LinearLayout ll_tags) {

        // Tags without a name or color are skipped. Each chip gets 4dp spacing and padding and a
        // 1dp stroke, and takes a color only from a parseable "#" string.
        for (int i = 0; i < item.getTags().size(); i++) {

            if (item.getTags().get(i).getName() == null || item.getTags().get(i).getColor() == null) {
                continue;
            }
            FreeText textView = new FreeText(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, ConvertUtils.dp2px(4), ConvertUtils.dp2px(4), 0);
            textView.setLayoutParams(layoutParams);

            textView.setTag(item.getTags().get(i));
            textView.setStrokeCornerRadius(4);
            textView.setPadding(ConvertUtils.dp2px(4), 0, ConvertUtils.dp2px(4), 0);
            textView.setStrokeWidth(ConvertUtils.dp2px(1));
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
