/*
 * Callers fill openid and unionid through its two setters; this class declares no getters.
 */
package com.telrotia.a452wan.entry;

public class QQUserInfo {
    private String openid;
    private String unionid;

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
