// Stand-in for com.blankj.utilcode.util.DeviceUtils: Build fields and an id from ANDROID_ID.
package com.blankj.utilcode.util;

import android.os.Build;
import android.provider.Settings;

import java.util.UUID;

public final class DeviceUtils {
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL == null ? "" : Build.MODEL.trim().replaceAll("\\s*", "");
    }

    public static String getUniqueDeviceId() {
        return getUniqueDeviceId("");
    }

    /**
     * Unlike utilcode, this stub caches nothing and rehashes ANDROID_ID on each call.
     */
    public static String getUniqueDeviceId(String prefix) {
        String id = Settings.Secure.getString(Utils.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null || id.isEmpty()) id = Build.MANUFACTURER + Build.MODEL + Build.FINGERPRINT;
        return prefix + UUID.nameUUIDFromBytes(id.getBytes()).toString().replace("-", "");
    }
}
