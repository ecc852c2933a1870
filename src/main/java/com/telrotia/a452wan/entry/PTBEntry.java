/*
 * Wraps a list of PTBEntry entries, each with a type name and balance, coin and create time values
 * kept as strings.
 */
package com.telrotia.a452wan.entry;

import java.util.List;

public class PTBEntry {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String type_name;
        /**
         * balance and coin are strings, so any sum needs a parse first.
         */
        private String balance;
        private String create_time;
        private String coin;

        public String getType_name() {
            return type_name;
        }

        public String getBalance() {
            return balance;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getCoin() {
            return coin;
        }
    }
}
