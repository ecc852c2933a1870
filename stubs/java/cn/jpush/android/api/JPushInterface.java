// Stand-in for JPush's cn.jpush.android.api.JPushInterface: push is not rebuilt, calls are no-ops.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }
}
