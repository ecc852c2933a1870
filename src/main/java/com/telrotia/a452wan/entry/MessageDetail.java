/*
 * Holds a num string, a content string and an int status for one message, readable only through
 * getters.
 */
package com.telrotia.a452wan.entry;

public class MessageDetail {
    private String num;
    private String content;
    private int status;

    public String getNum() {
        return num;
    }

    public String getContent() {
        return content;
    }

    public int getStatus() {
        return status;
    }
}
