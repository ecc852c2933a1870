/*
 * Measures and empties the app's internal and external cache directories, and names the directory
 * that downloaded packages use. getSize walks the tree recursively and sums file lengths. delete
 * removes children depth first, so each directory is already empty when its own delete runs.
 */
package com.telrotia.a452wan.utils;

import android.content.Context;
import android.text.format.Formatter;

import com.telrotia.a452wan.BaseApplication;

import java.io.File;

/**
 * 缓存大小统计与清理；下载的安装包也放在外部缓存目录里
 */
public class DataCleanManager {

    public static String getMyCacheDir() {
        Context ctx = BaseApplication.getInstance();
        File dir = ctx.getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is unavailable, and the internal
        // cache is used in that case.
        return (dir != null ? dir : ctx.getCacheDir()).getAbsolutePath();
    }

    public static String getTotalCacheSize(Context context) {
        long size = getSize(context.getCacheDir()) + getSize(context.getExternalCacheDir());
        return Formatter.formatFileSize(context, size);
    }

    public static void clearAllCache(Context context) {
        delete(context.getCacheDir());
        delete(context.getExternalCacheDir());
    }

    private static long getSize(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] files = file.listFiles();
        // listFiles returns null for an unreadable directory, which then counts as size 0.
        if (files != null) for (File f : files) size += getSize(f);
        return size;
    }

    // 只删目录里的内容，保留缓存目录本身
    private static void delete(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            // Children go first because File.delete fails on a non-empty directory.
            if (f.isDirectory()) delete(f);
            f.delete();
        }
    }
}
