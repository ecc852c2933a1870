/*
 * Holds the identity fields of a sign-in result and, through login(), copies them into the default
 * SPUtils preferences under fixed keys.
 */
package com.telrotia.a452wan.entry;

import com.blankj.utilcode.util.SPUtils;

/**
 * 登录/注册返回的 data
 */
public class LoginInfo {
    private String uid;
    private String token;
    private String userName;
    private String nickName;
    private String headPic;

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getUserName() {
        return userName;
    }

    // 保存登录状态, 各页面从 SPUtils 读回
    public void login() {
        SPUtils.getInstance().put("uid", uid);
        SPUtils.getInstance().put("token", token);
        // The three display values fall back to an empty string when null, so the value stored for
        // name, show_name and avatar is never null.
        SPUtils.getInstance().put("name", userName == null ? "" : userName);
        // 首页、我的页读 show_name / avatar
        SPUtils.getInstance().put("show_name", nickName == null ? "" : nickName);
        SPUtils.getInstance().put("avatar", headPic == null ? "" : headPic);
    }
}
