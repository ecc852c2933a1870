/*
 * Checks whether the server has a newer build. checkVersion posts to the launch endpoint with no
 * loading indicator, parses the reply as LaunchData and compares its default-config version with
 * the installed versionCode from getLocalVersion. Only when the server number is higher does it
 * save the version, apk url and summary to the "config" preferences and show UpdateDialogF.
 */
package com.telrotia.a452wan.service;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.telrotia.a452wan.entry.LaunchData;
import com.telrotia.a452wan.fragment.UpdateDialogF;
import com.telrotia.a452wan.utils.PostUtil;

/**
 * 版本检查：服务器版本号大于本地 versionCode 时弹出更新框
 */
public class VersionControl {

    public static int getLocalVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package reads as version 0, so any positive server version counts as
            // newer.
            return 0;
        }
    }

    public static void checkVersion(Context context) {
        PostUtil.Builder(context)
                .url("/?ct=azindex&ac=index")
                .setShowloading(false)
                .post(response -> {
                    LaunchData.ListBean.DefaultConfigBean config = new Gson().fromJson(response, LaunchData.class).getList().getDefaultConfig();
                    String version = config.getVersion();
                    // An empty version string is read as 0. With a local build of 12, a server
                    // value of "13" goes on to the dialog, while "12" returns here.
                    if (getLocalVersion(context) >= Integer.parseInt(version.equals("") ? "0" : version)) return;
                    SPUtils.getInstance("config").put("version", version);
                    SPUtils.getInstance("config").put("url", config.getApkUrl());
                    SPUtils.getInstance("config").put("summary", config.getSummary());
                    // The cast is unchecked, so the context passed to checkVersion must be a
                    // FragmentActivity.
                    FragmentActivity act = (FragmentActivity) context;
                    if (!act.isFinishing()) new UpdateDialogF().show(act.getSupportFragmentManager(), "");
                });
    }
}
