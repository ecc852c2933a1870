/*
 * Wrapper for a list of entries, each with title, icon, status and two time values. Every field is
 * a string, so the times and the status are not parsed here.
 */
package com.telrotia.a452wan.entry;

import java.util.List;

public class Bag {
    /**
     * getList returns the held list itself; it stays null unless something fills the field.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String title;
        private String add_time;
        private String end_time;
        private String status;
        private String icon;

        public String getTitle() {
            return title;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getStatus() {
            return status;
        }

        public String getIcon() {
            return icon;
        }
    }
}
