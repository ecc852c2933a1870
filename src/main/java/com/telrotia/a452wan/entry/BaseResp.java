/*
 * Holds an int status, a data string and a message string.
 */
package com.telrotia.a452wan.entry;

public class BaseResp {
    private int status;
    private String data;
    private String msg;
}
