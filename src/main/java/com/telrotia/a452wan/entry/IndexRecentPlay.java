/*
 * Wraps a list of RecentPlay entries, each carrying id, gtype, app_name, status, icon and name as
 * plain strings.
 */
package com.telrotia.a452wan.entry;

import java.util.List;

public class IndexRecentPlay {
    private List<RecentPlay> list;

    public List<RecentPlay> getList() {
        return list;
    }

    public static class RecentPlay {
        private String id;
        private String gtype;
        private String app_name;
        /**
         * Unlike the int status fields elsewhere, this status is a String, so comparisons must be
         * made on text, not numbers.
         */
        private String status;
        private String icon;
        private String name;

        public String getId() {
            return id;
        }

        public String getGtype() {
            return gtype;
        }

        public String getApp_name() {
            return app_name;
        }

        public String getStatus() {
            return status;
        }

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }
    }
}
