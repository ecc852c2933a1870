/*
 * Switches status bar text and icons between dark and light by trying three methods in turn. It
 * first tries MIUI's window extra flag, then Meizu's LayoutParams flag, both found by reflection,
 * and then the standard Android M light-status-bar flag. setStatusBarLightMode reports which
 * method worked, so later calls can pass that code to the int overload and apply dark mode the
 * same way.
 */
package com.telrotia.a452wan.utils;

import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusUtils {
    /**
     * These codes are what setStatusBarLightMode returns; 0 means no method applied.
     */
    private static int MIUI = 1, FLYME = 2, ANDROID_M = 3;

    /**
     * 设置状态栏字体图标为深色
     *
     * @param activity 需要设置的activity
     * @param dark     是否把状态栏字体及图标颜色设置为深色
     * @return 生效的方式（MIUI、FLYME、ANDROID_M），未生效返回0
     */
    public static int setStatusBarLightMode(Activity activity, boolean dark) {
        int result = 0;
        try {
            // Below KitKat nothing is tried and the result stays 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (MIUISetStatusBarLightMode(activity, dark)) {
                    result = MIUI;
                } else if (FLYMESetStatusBarLightMode(activity.getWindow(), dark)) {
                    result = FLYME;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // As in the MIUI branch, light icons clear the flags to 0.
                    activity.getWindow().getDecorView().setSystemUiVisibility(dark ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN : 0);
                    result = ANDROID_M;
                }
            }
        } catch (Exception e) {
            Log.i("erro", "setStatusBarLightMode: " + e.getMessage());
        }
        return result;
    }

    /**
     * Replays a code from the other overload and always sets dark mode; 0 or an unknown code does
     * nothing.
     */
    public static void setStatusBarLightMode(Activity activity, int type) {
        if (type == MIUI) {
            MIUISetStatusBarLightMode(activity, true);
        } else if (type == FLYME) {
            FLYMESetStatusBarLightMode(activity.getWindow(), true);
        } else if (type == ANDROID_M) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

    }

    /**
     * Reads the static bit from MEIZU_FLAG_DARK_STATUS_BAR_ICON and the instance field meizuFlags
     * from the window's LayoutParams. For a bit b and stored flags v, dark stores v|b and light
     * stores v&~b. The result is written back with setAttributes. Any exception, such as a missing
     * field on other devices, leaves result false.
     */
    public static boolean FLYMESetStatusBarLightMode(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * Returns true whenever the MIUI flag could be set, even if the later step setting the M
     * system UI flags fails. A null window gives false.
     */
    public static boolean MIUISetStatusBarLightMode(Activity activity, boolean darkmode) {
        boolean result = true;
        Window window = activity.getWindow();
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (darkmode) {
                    // setExtraFlags takes a value and a mask: dark passes the flag as both, and
                    // light passes 0 with the flag as mask, so only that bit is cleared.
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);
                }
            } catch (Exception e) {
                // not MIUI: leave the system UI flags untouched
                e.printStackTrace();
                return false;
            }
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (darkmode) {
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    } else {
                        activity.getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            result = false;
        }
        return result;

    }
}
