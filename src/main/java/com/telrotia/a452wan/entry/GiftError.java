/*
 * Holds an array of alert message strings, returned as is and null if unset.
 */
package com.telrotia.a452wan.entry;

public class GiftError {
    private String[] alertMsg;

    public String[] getAlertMsg() {
        return alertMsg;
    }
}
