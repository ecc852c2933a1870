/*
 * Wraps a list of ListBean entries, each with an id, image, title, an int status, and start and
 * end times kept as strings.
 */
package com.telrotia.a452wan.entry;

import java.util.List;

public class JJLIst {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String img;
        /**
         * Both times are strings, so any ordering or countdown needs them parsed first, in
         * whatever format the source sends.
         */
        private String start_time;
        private String end_time;
        private String title;
        private int status;

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getTitle() {
            return title;
        }

        public int getStatus() {
            return status;
        }
    }
}
