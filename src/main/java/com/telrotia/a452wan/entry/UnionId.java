/*
 * Holds a unionid string, read only through its getter.
 */
package com.telrotia.a452wan.entry;

public class UnionId {
    private String unionid;

    public String getUnionid() {
        return unionid;
    }
}
