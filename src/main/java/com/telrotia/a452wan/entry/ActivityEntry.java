/*
 * Data holder for a list of items, each with id, url, status, game name, image, start and end
 * time, title and activity_status. All values are read through getters only, except status, which
 * setStatus can change in place.
 */
package com.telrotia.a452wan.entry;

import java.util.List;

public class ActivityEntry {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String url;
        private int status;
        private String game_name;
        private String image;
        private String start_time;
        private String end_time;
        private String title;
        private String activity_status;

        public int getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Only status is writable, and id is an int like the first value of the follow event Pair
         * that WebViewActivity posts.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public String getGame_name() {
            return game_name;
        }

        public String getImage() {
            return image;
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

        public String getActivity_status() {
            return activity_status;
        }
    }
}
