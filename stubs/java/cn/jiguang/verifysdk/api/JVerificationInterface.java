// Stand-in for JVerification's cn.jiguang.verifysdk.api.JVerificationInterface: one-tap sign-in is not available here.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JVerificationInterface {
    /**
     * Always reports failure code 8004 later on the main looper. The real SDK actually initializes
     * and reports success when it can.
     */
    public static void init(Context context, RequestCallback<String> callback) {
        post(() -> callback.onResult(8004, "init failed: verification service not available"));
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        post(() -> listener.onResult(7001, "preLogin failed: verification service not available"));
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig portrait, JVerifyUIConfig landscape) {
    }

    // 不弹出授权页, 直接回调获取 token 失败
    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener, AuthPageEventListener eventListener) {
        post(() -> listener.onResult(6001, "fetch loginToken failed: verification service not available", null));
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
