/*
 * Detail holder with money, vip and detail text, syNumber as the only int, and a list of user name
 * and goods name pairs. money stays a string, so it needs parsing before any arithmetic, and the
 * list stays null unless it is filled.
 */
package com.telrotia.a452wan.entry;

import java.util.List;

public class CjDetial {
    private String money;
    private int syNumber;
    private String vip;
    private String detail;
    private List<ListBean> list;

    public String getMoney() {
        return money;
    }

    public int getSyNumber() {
        return syNumber;
    }

    public String getVip() {
        return vip;
    }

    public String getDetail() {
        return detail;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String user_name;
        private String goods_name;

        public String getUser_name() {
            return user_name;
        }

        public String getGoods_name() {
            return goods_name;
        }
    }
}
