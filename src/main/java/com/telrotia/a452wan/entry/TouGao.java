/*
 * Nests a Serializable ListBean with title, add_time, content, id and img strings; the outer class
 * declares no fields of its own.
 */
package com.telrotia.a452wan.entry;

import java.io.Serializable;

public class TouGao {
    /**
     * Serializable, so a single entry can be put into an Intent or Bundle as an extra.
     */
    public static class ListBean implements Serializable {
        private String title;
        private String add_time;
        private String content;
        private String id;
        private String img;

        public String getTitle() {
            return title;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getContent() {
            return content;
        }

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }
    }
}
