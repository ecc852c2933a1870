/*
 * Gathers brand, model, Android release and screen size into an ordered map and only writes it to
 * the debug log; nothing is returned or sent anywhere.
 */
package com.telrotia.a452wan.utils;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 收集设备信息（品牌、型号、系统版本、屏幕）
 */
public class PhoneDataUtil {
    private Context context;

    public PhoneDataUtil(Context context) {
        this.context = context;
    }

    public void mobileData() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        Map<String, String> map = new LinkedHashMap<>();
        map.put("brand", Build.BRAND);
        map.put("model", Build.MODEL);
        map.put("system", "Android " + Build.VERSION.RELEASE);
        // Pixels as width x height for the current orientation, for example 1080x2340.
        map.put("screen", dm.widthPixels + "x" + dm.heightPixels);
        Log.d("PhoneDataUtil", map.toString());
    }
}
