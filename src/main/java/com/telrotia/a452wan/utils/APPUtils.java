/*
 * Shared helpers for login state, short tip dialogs and Glide image loading. Login is judged from
 * the default SharedPreferences: isLogin needs both uid and token, and logout removes every key in
 * LOGIN_KEYS before it posts the logout event. The three dialog methods differ only in their icon
 * and all go through tipDialog, which falls back to a centred toast when no live Activity is
 * available.
 */
package com.telrotia.a452wan.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.telrotia.a452wan.config.Constants;
import com.telrotia.a452wan.entry.EventBusEntry;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录状态、提示框和图片加载
 */
public class APPUtils {
    /**
     * Every preference key that logout clears, so a new per-user field must be listed here to be
     * removed on logout.
     */
    private static final String[] LOGIN_KEYS = {"uid", "token", "name", "phone", "avatar", "show_name", "EMAIL",
            "vip", "fcm", "isbindphone", "isbindalipay", "fjuid", "fjtoken", "fjusername"};

    public static boolean isLogin() {
        // An empty or absent value for either key counts as logged out.
        return !TextUtils.isEmpty(SPUtils.getInstance().getString("uid"))
                && !TextUtils.isEmpty(SPUtils.getInstance().getString("token"));
    }

    /**
     * 清除登录信息，并通知各页面（code 4）
     */
    public static void logout() {
        for (String key : LOGIN_KEYS) SPUtils.getInstance().remove(key);
        // Posted after the removals, so a subscriber that calls isLogin already sees false.
        EventBus.getDefault().post(new EventBusEntry(Constants.EVENT_LOGOUT));
    }

    public static void infoDialog(Context context, String msg) {
        tipDialog(context, QMUITipDialog.Builder.ICON_TYPE_INFO, msg);
    }

    public static void seccessDialog(Context context, String msg) {
        tipDialog(context, QMUITipDialog.Builder.ICON_TYPE_SUCCESS, msg);
    }

    public static void failedDialog(Context context, String msg) {
        tipDialog(context, QMUITipDialog.Builder.ICON_TYPE_FAIL, msg);
    }

    // 提示框 1.5 秒后自动关闭；没有可用的 Activity 时改用 Toast
    private static void tipDialog(Context context, int type, String msg) {
        // A non-Activity Context cannot host the dialog window, and a finishing Activity should
        // not get a new one, so both cases take the toast path.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            ToastUtils.MyCenterToast(msg);
            return;
        }
        Activity act = (Activity) context;
        QMUITipDialog dialog = new QMUITipDialog.Builder(act).setIconType(type).setTipWord(msg).create();
        dialog.show();
        // The dismiss runs on the main looper 1500 ms later. It is skipped if the dialog was
        // already closed or the Activity has been destroyed.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (dialog.isShowing() && !act.isDestroyed()) dialog.dismiss();
        }, 1500);
    }

    public static void loadOvalImage(Context context, String url, ImageView imageView) {
        // circleCropTransform crops the image to a circle that fits the view.
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * radius 单位 px
     */
    public static void loadCornerImage(Context context, String url, int radius, ImageView imageView) {
        // CenterCrop runs first, so the corners are rounded on the already cropped bitmap. For
        // example, a radius of 16 gives 16 px corners at view size.
        Glide.with(context).load(url).apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(radius))).into(imageView);
    }
}
