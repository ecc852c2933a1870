/*
 * Success callback that passes back a single string result.
 */
package com.telrotia.a452wan.utils;

public interface CallBack2 {
    void success(String s);
}
