/*
 * Holds a single integral value as a string, null if absent.
 */
package com.telrotia.a452wan.entry;

public class ShopMemberInfo {
    private String integral;

    public String getIntegral() {
        return integral;
    }
}
