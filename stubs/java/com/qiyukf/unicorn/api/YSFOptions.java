// Stand-in for Qiyu's com.qiyukf.unicorn.api.YSFOptions.
package com.qiyukf.unicorn.api;

public class YSFOptions {
    public OnMessageItemClickListener onMessageItemClickListener;
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public UnicornGifImageLoader gifImageLoader;
}
