/*
 * Wraps a single UserOrderInfo under the name info, with a plain getter and setter.
 */
package com.telrotia.a452wan.entry;

/**
 * description: 充值信息
 */
public class PayInfo {

    private UserOrderInfo info;

    public UserOrderInfo getInfo() {
        return info;
    }

    public void setInfo(UserOrderInfo info) {
        this.info = info;
    }
}
