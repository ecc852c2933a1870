// Stand-in for Qiyu's com.qiyukf.unicorn.api.Unicorn: the chat service is not rebuilt; options are kept.
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

public class Unicorn {
    // 保存 init 传入的配置, 测试可像聊天页一样调用 options.onMessageItemClickListener
    public static YSFOptions options;

    public static boolean init(Context context, String appKey, YSFOptions options, UnicornImageLoader imageLoader) {
        Unicorn.options = options;
        return true;
    }

    public static boolean setUserInfo(YSFUserInfo userInfo) {
        return true;
    }

    // 客服会话页不在此重建, 不打开任何页面
    public static void openServiceActivity(Context context, String title, ConsultSource source) {
    }

    /**
     * Returns an empty Fragment with no chat view, unlike the SDK's service fragment.
     */
    public static Fragment newServiceFragment(String title, ConsultSource source, ViewGroup container) {
        return new Fragment();
    }
}
