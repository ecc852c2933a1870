// Stand-in for Qiyu's com.qiyukf.unicorn.api.YSFUserInfo.
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    public String data;
}
