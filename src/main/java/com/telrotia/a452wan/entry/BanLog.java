/*
 * Record with a status, type, reply and two times: add_time is a long while update_time is a
 * string, so the two need different handling.
 */
package com.telrotia.a452wan.entry;

public class BanLog {
    private long add_time;
    private String update_time;
    private int status;
    private String reply;
    private int type;

    public long getAdd_time() {
        return add_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public int getStatus() {
        return status;
    }

    public String getReply() {
        return reply;
    }

    public int getType() {
        return type;
    }
}
