/*
 * Wraps a list of ListBean entries, each with a title, hours and add_time, an image and its text,
 * a url, an id and an int status.
 */
package com.telrotia.a452wan.entry;

import java.util.List;

public class MessageEntry {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * status is the only field with a setter, so the client can change one entry's status in place
     * and redraw it without reloading the list.
     */
    public static class ListBean {
        private int status;
        private String title;
        private String hours;
        private String add_time;
        private String image;
        private String image_text_content;
        private String url;
        private String id;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTitle() {
            return title;
        }

        public String getHours() {
            return hours;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getImage() {
            return image;
        }

        public String getImage_text_content() {
            return image_text_content;
        }

        public String getUrl() {
            return url;
        }

        public String getId() {
            return id;
        }
    }
}
