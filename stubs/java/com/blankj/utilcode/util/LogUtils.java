// Stand-in for com.blankj.utilcode.util.LogUtils: android.util.Log.
package com.blankj.utilcode.util;

import android.util.Log;

import java.util.Arrays;

public final class LogUtils {
    /**
     * Fixed tag here; the library by default tags each line with the calling class's name.
     */
    private static final String TAG = "LogUtils";

    private static String text(Object... contents) {
        return contents.length == 1 ? String.valueOf(contents[0]) : Arrays.toString(contents);
    }

    public static void d(Object... contents) {
        Log.d(TAG, text(contents));
    }

    public static void dTag(String tag, Object... contents) {
        Log.d(tag, text(contents));
    }

    public static void e(Object... contents) {
        Log.e(TAG, text(contents));
    }
}
