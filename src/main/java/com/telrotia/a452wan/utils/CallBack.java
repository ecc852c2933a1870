/*
 * Callback with no result, invoked when an operation succeeds.
 */
package com.telrotia.a452wan.utils;

public interface CallBack {
    void success();
}
