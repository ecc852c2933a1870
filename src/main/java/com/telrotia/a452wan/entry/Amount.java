/*
 * Holds a single amount, kept as a string rather than a number.
 */
package com.telrotia.a452wan.entry;

public class Amount {
    private String amount;

    public String getAmount() {
        return amount;
    }
}
