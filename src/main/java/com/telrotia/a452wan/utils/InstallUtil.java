/*
 * Installs a downloaded APK and reports download state. State is read from files in
 * DataCleanManager's cache directory named after the url's last path segment: the plain name
 * exists once a download has finished, and that name plus ".temp" exists while one is in progress.
 * delDownloadFile removes both, so a later download starts fresh.
 */
package com.telrotia.a452wan.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.text.TextUtils;

import java.io.File;

/**
 * 安装包的安装与下载状态；文件放在 DataCleanManager.getMyCacheDir()，未完成的带 .temp 后缀
 */
public class InstallUtil {
    private Activity activity;
    private String path;

    public InstallUtil(Activity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    public void install() {
        File file = new File(path);
        // file:// 地址在 7.0 以上会被 StrictMode 拦下
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        // NEW_TASK starts the package installer in a task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public static boolean isAppInstalled(Context context, String pkg) {
        // A null or empty package name counts as not installed, without querying the package
        // manager.
        if (TextUtils.isEmpty(pkg)) return false;
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // url 或文件名都可以，取最后一段作文件名
    private static File file(String url) {
        // Both "a/b/game.apk" and "game.apk" give <cache>/game.apk. A name with no slash is used
        // whole, because lastIndexOf returns -1 and the substring starts at 0.
        return new File(DataCleanManager.getMyCacheDir(), url.substring(url.lastIndexOf('/') + 1));
    }

    public static boolean ifDownloadComplete(String url) {
        return file(url).exists();
    }

    public static boolean ifTempDownloading(String url) {
        return new File(file(url).getPath() + ".temp").exists();
    }

    public static void delDownloadFile(String url) {
        file(url).delete();
        new File(file(url).getPath() + ".temp").delete();
    }
}
