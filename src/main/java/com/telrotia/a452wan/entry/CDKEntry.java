/*
 * Id and name pair; CDKAdapter shows only the name.
 */
package com.telrotia.a452wan.entry;

public class CDKEntry {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
