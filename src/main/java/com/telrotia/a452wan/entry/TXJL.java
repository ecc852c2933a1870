/*
 * Wraps a list of TXJL entries, each carrying an id, opera_name, account, real name, money, create
 * time, remark and an int status.
 */
package com.telrotia.a452wan.entry;

import java.util.List;

public class TXJL {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String opera_name;
        /**
         * status is the only int field in the entry; everything else is text.
         */
        private int status;
        private String remark;
        private String real_name;
        /**
         * money is a string, so "50.00" must be parsed, and null or empty text guarded against,
         * before any arithmetic.
         */
        private String money;
        private String account;
        private String create_time;
        private String id;

        public String getOpera_name() {
            return opera_name;
        }

        public int getStatus() {
            return status;
        }

        public String getRemark() {
            return remark;
        }

        public String getReal_name() {
            return real_name;
        }

        public String getMoney() {
            return money;
        }

        public String getAccount() {
            return account;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getId() {
            return id;
        }
    }
}
