package com.telrotia.a452wan.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.telrotia.a452wan.R;
import com.telrotia.a452wan.activity.BrowserActivity;
import com.telrotia.a452wan.activity.GameDetaiActivity;
import com.telrotia.a452wan.entry.Concern;
import com.telrotia.a452wan.entry.LoginGameUrlInfo;
import com.telrotia.a452wan.utils.APPUtils;
import com.telrotia.a452wan.utils.DataCleanManager;
import com.telrotia.a452wan.utils.InstallUtil;
import com.telrotia.a452wan.utils.PostUtil;
import com.telrotia.a452wan.view.FreeText;

import java.util.List;

public class ConcernAdapter extends BaseQuickAdapter<Concern, BaseViewHolder> {

    /**
     * Holds the start button most recently tapped on a type "2" row; its text is read back to pick
     * the action.
     */
    FreeText freeText;

    public ConcernAdapter(@Nullable List<Concern> data) {
        super(R.layout.li_myconcern, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Concern item) {
        helper.setText(R.id.name, item.getGame_name())
                .setText(R.id.play_num, item.getSummary());
        APPUtils.loadCornerImage(mContext, item.getIcon(), 6, helper.getView(R.id.image));


        // Only type "2" rows depend on a local app: "开始玩" when installed, "去安装" when
        // ifDownloadComplete reports image1 finished, and "下载" for both a partial and an absent
        // download. Other types always read "开始玩" and use the login URL instead.
        if (item.getGtype().equals("2")) {
            if (InstallUtil.isAppInstalled(mContext, item.getApp_name())) {
                helper.setText(R.id.start_game_2, "开始玩");
            } else if (InstallUtil.ifDownloadComplete(item.getImage1())) {
                helper.setText(R.id.start_game_2, "去安装");
            } else if (InstallUtil.ifTempDownloading(item.getImage1())) {
                helper.setText(R.id.start_game_2, "下载");
            } else {
                helper.setText(R.id.start_game_2, "下载");
            }
        } else {
            helper.setText(R.id.start_game_2, "开始玩");
        }

        // The label written in convert acts as the state here, so a new label in convert needs a
        // matching case below or the tap does nothing.
        helper.getView(R.id.start_game_2).setOnClickListener(v -> {
            String image1 = item.getImage1();
            // The cache file name is image1's last path segment, e.g. "files/g/game.apk" gives
            // "game.apk"; with no "/" the name stays empty.
            String fileName = "";
            if (image1.contains("/")){
                String[] split = image1.split("/");
                fileName = split[split.length - 1];
            }
            String fileSavePath = DataCleanManager.getMyCacheDir() + "/" + fileName;
            if (item.getGtype().equals("2")) {
                freeText = helper.getView(R.id.start_game_2);
                String text = freeText.getText().toString();
                switch (text) {
                    case "开始玩":
                        // app_name is used as the package name whose launcher intent is started.
                        // Gone since the bind, or with no launcher entry, there is nothing to start.
                        Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(item.getApp_name());
                        if (intent == null) break;
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ActivityUtils.startActivity(intent);
                        break;
                    case "去安装":
                        // Installs from the cache-dir file named above; the context must be an
                        // Activity or the cast throws.
                        mInstallUtil = new InstallUtil((Activity) mContext, fileSavePath);
                        mInstallUtil.install();
                        break;
                    case "下载":
                        jumpDetail(item);
                        break;
                }
            } else
                getLoginGameUrl(item.getGame_id());
        });
        // Icon taps branch on status rather than gtype: status 1 opens the detail page, and any
        // other value goes through the login URL.
        helper.getView(R.id.image).setOnClickListener(view -> {
            if (item.getStatus() == 1)
                jumpDetail(item);
            else
                getLoginGameUrl(item.getGame_id());
        });
    }

    /**
     * The detail screen receives only the game id, under "game_id".
     */
    private void jumpDetail(Concern item) {
        Intent intent = new Intent(mContext, GameDetaiActivity.class);
        intent.putExtra("game_id", item.getGame_id());
        mContext.startActivity(intent);
    }

    private InstallUtil mInstallUtil;

    /**
     * Posts gid to the getLoginGameUrl action and parses the response body as LoginGameUrlInfo.
     * Its URL and the game id go to BrowserActivity, so the browser opens only after the request
     * callback runs.
     */
    private void getLoginGameUrl(String gameId) {
        PostUtil.Builder(mContext).url("/?ct=azgame&ac=getLoginGameUrl")
                .add("gid", gameId)
                .post(s -> {
                    LoginGameUrlInfo data = new Gson().fromJson(s, LoginGameUrlInfo.class);
                    Intent intent = new Intent(mContext, BrowserActivity.class);
                    intent.putExtra("gameLoginUrl", data.getGameLoginUrl());
                    intent.putExtra("game_id", gameId);
                    mContext.startActivity(intent);
                });
    }


}
