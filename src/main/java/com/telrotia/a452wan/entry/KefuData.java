/*
 * Holds a uid string and an untyped list whose elements callers must cast.
 */
package com.telrotia.a452wan.entry;

import java.util.List;

public class KefuData {
    private String uid;
    private List<Object> list;

    public String getUid() {
        return uid;
    }

    public List<Object> getList() {
        return list;
    }
}
