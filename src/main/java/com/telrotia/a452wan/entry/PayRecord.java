/*
 * Wraps a list of entries, each with a game name, a money amount and a pay time, all as strings,
 * so amounts must be parsed before any arithmetic.
 */
package com.telrotia.a452wan.entry;

import java.util.List;

public class PayRecord {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String game_name;
        private String money;
        private String pay_time;

        public String getGame_name() {
            return game_name;
        }

        public String getMoney() {
            return money;
        }

        public String getPay_time() {
            return pay_time;
        }
    }
}
