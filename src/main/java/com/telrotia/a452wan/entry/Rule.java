/*
 * Holds a title and info text pair, each null if absent.
 */
package com.telrotia.a452wan.entry;

public class Rule {
    private String title;
    private String info;

    public String getTitle() {
        return title;
    }

    public String getInfo() {
        return info;
    }
}
