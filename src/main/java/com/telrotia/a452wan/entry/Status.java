/*
 * Holds one int status, which reads as zero when unset.
 */
package com.telrotia.a452wan.entry;

public class Status {
    private int status;

    public int getStatus() {
        return status;
    }
}
