/*
 * Holds account values as strings (wallet, integral, coin, isSign, mobile, vip, email) and three
 * ints, fcm, bindPhone and bindAlipay.
 */
package com.telrotia.a452wan.entry;

public class UserData {
    private String wallet;
    private String integral;
    private String coin;
    /**
     * isSign and vip are strings while bindPhone and bindAlipay are ints, so each needs its own
     * kind of comparison.
     */
    private String isSign;
    private int fcm;
    private int bindPhone;
    private int bindAlipay;
    private String mobile;
    private String vip;
    private String email;

    public String getWallet() {
        return wallet;
    }

    public String getIntegral() {
        return integral;
    }

    public String getCoin() {
        return coin;
    }

    public String getIsSign() {
        return isSign;
    }

    public int getFcm() {
        return fcm;
    }

    public int getBindPhone() {
        return bindPhone;
    }

    public int getBindAlipay() {
        return bindAlipay;
    }

    public String getMobile() {
        return mobile;
    }

    public String getVip() {
        return vip;
    }

    public String getEmail() {
        return email;
    }
}
