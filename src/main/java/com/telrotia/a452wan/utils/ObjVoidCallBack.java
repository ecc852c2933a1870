/*
 * A callback that receives one untyped object and returns nothing.
 */
package com.telrotia.a452wan.utils;

public interface ObjVoidCallBack {
    void execute(Object obj);
}
