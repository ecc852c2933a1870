// Stand-in for com.blankj.utilcode.util.ActivityUtils: starts an activity from the app context.
package com.blankj.utilcode.util;

import android.content.Intent;

public final class ActivityUtils {
    /**
     * Unlike the library, this stub never starts from the top activity; it always uses the app.
     */
    public static void startActivity(Intent intent) {
        Utils.getApp().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
