// Stand-in for com.blankj.utilcode.util.ToastUtils: android.widget.Toast with a shared gravity.
package com.blankj.utilcode.util;

import android.widget.Toast;

public final class ToastUtils {
    private static int gravity = -1, xOffset, yOffset;
    private static Toast toast;

    public static void setGravity(int g, int x, int y) {
        gravity = g;
        xOffset = x;
        yOffset = y;
    }

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(CharSequence text, int duration) {
        ViewUtils.runOnUiThread(() -> {
            if (toast != null) toast.cancel();
            toast = Toast.makeText(Utils.getApp(), text == null ? "null" : text, duration);
            if (gravity != -1) toast.setGravity(gravity, xOffset, yOffset);
            toast.show();
        });
    }
}
