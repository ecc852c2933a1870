// Stand-in for the QQ open SDK's com.tencent.tauth.Tencent: QQ is not installed here, so login fails.
package com.tencent.tauth;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

public class Tencent {
    public static Tencent createInstance(String appId, Context context) {
        // The app id and context are ignored.
        return new Tencent();
    }

    public boolean isSessionValid() {
        return false;
    }

    public int login(Fragment fragment, String scope, IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(new UiError()));
        return 0;
    }

    // login 从不启动 QQ, 没有要处理的结果
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
