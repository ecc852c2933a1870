/*
 * Wraps a list of SZMX entries, each with an id, type name, prize type, an int status, create
 * time, remark and money as a string.
 */
package com.telrotia.a452wan.entry;

import java.util.List;

public class SZMX {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String type_name;
        private String prize_type;
        /**
         * status is the only int field, so it can be switched on directly.
         */
        private int status;
        private String create_time;
        private String remark;
        /**
         * money is text, so parse it and guard against null or empty values before adding entries
         * up.
         */
        private String money;
        private String id;

        public String getType_name() {
            return type_name;
        }

        public String getPrize_type() {
            return prize_type;
        }

        public int getStatus() {
            return status;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getRemark() {
            return remark;
        }

        public String getMoney() {
            return money;
        }

        public String getId() {
            return id;
        }
    }
}
