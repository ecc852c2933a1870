/*
 * Holds one int amount, which reads as zero when unset.
 */
package com.telrotia.a452wan.entry;

public class SignAmount {
    private int amount;

    public int getAmount() {
        return amount;
    }
}
