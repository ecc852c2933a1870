package com.telrotia.a452wan.entry;

import com.blankj.utilcode.util.SPUtils;

/**
 * 登录/注册返回的 data
 */
public class LoginInfo {
    private String uid;
    private String token;
    private String userName;

    public String getUid() { return uid; }
    public String getToken() { return token; }
    public String getUserName() { return userName; }

    // 保存登录状态, 各页面从 SPUtils 读回
    public void login() {
        SPUtils.getInstance().put("uid", uid);
        SPUtils.getInstance().put("token", token);
        SPUtils.getInstance().put("name", userName == null ? "" : userName);
    }
}
