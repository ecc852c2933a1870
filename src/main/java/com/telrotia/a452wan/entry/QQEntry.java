/*
 * Holds an access_token and openid pair as two strings, with getters only.
 */
package com.telrotia.a452wan.entry;

public class QQEntry {
    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
