/*
 * Holds one vip level's vip, title, info, integral and status strings.
 */
package com.telrotia.a452wan.entry;

public class VipData {
    private String vip;
    private String title;
    private String info;
    private String integral;
    private String status;

    public String getVip() {
        return vip;
    }

    public String getTitle() {
        return title;
    }

    public String getInfo() {
        return info;
    }

    public String getIntegral() {
        return integral;
    }

    public String getStatus() {
        return status;
    }

    /**
     * status alone has a setter, so it can be changed on the client after loading.
     */
    public void setStatus(String status) {
        this.status = status;
    }
}
