/*
 * Holds an idcard, a real name and an account string, read only through getters.
 */
package com.telrotia.a452wan.entry;

public class PayEntry {
    private String idcard;
    private String real_name;
    private String account;

    public String getIdcard() {
        return idcard;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getAccount() {
        return account;
    }
}
