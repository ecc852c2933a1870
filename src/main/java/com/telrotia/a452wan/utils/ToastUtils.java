/*
 * Shows short or long toasts through the application context, so no Activity is needed: centered,
 * at the default bottom position, or near the top.
 */
package com.telrotia.a452wan.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

import com.telrotia.a452wan.BaseApplication;

/**
 * @desp: 吐丝显示的
 */
public class ToastUtils {
    /**
     * Holds the toast last made by the first three methods; MyTopToast uses a local variable
     * instead.
     */
    private static Toast toast;

    public static void MyCenterToast(String content) {
        toast = Toast.makeText(BaseApplication.getInstance().getApplicationContext(), content, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void MyBootomToast(String content) {
        toast = Toast.makeText(BaseApplication.getInstance().getApplicationContext(), content, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void MyBootomLongToast(String content) {
        toast = Toast.makeText(BaseApplication.getInstance().getApplicationContext(), content, Toast.LENGTH_LONG);
        toast.show();
    }

    public static void MyTopToast(String mCon) {
        WindowManager wm = (WindowManager) BaseApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        int height = wm.getDefaultDisplay().getHeight();
        Toast toast = Toast.makeText(BaseApplication.getInstance().getApplicationContext(), mCon, Toast.LENGTH_SHORT);
        // The toast sits a quarter of the display height below the top; on a 2400-pixel-high
        // display the offset is 600.
        toast.setGravity(Gravity.TOP, 0, height / 4);
        toast.show();
    }
}
