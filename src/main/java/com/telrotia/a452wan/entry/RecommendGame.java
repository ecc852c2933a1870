/*
 * Holds one game's id, icon and name as strings, with getters only.
 */
package com.telrotia.a452wan.entry;

public class RecommendGame {
    private String id;
    private String icon;
    private String name;

    public String getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
