/*
 * Wraps one cdkCode string behind a plain getter and setter.
 */
package com.telrotia.a452wan.entry;

public class CDK {

    private String cdkCode;

    public String getCdkCode() {
        return cdkCode;
    }

    public void setCdkCode(String cdkCode) {
        this.cdkCode = cdkCode;
    }
}
