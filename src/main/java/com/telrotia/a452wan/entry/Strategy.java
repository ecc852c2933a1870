package com.telrotia.a452wan.entry;

import java.util.List;

public class Strategy {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String url;
        private int id;
        private int status;
        private String title;
        private String releaseTime;

        public String getUrl() {
            return url;
        }

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTitle() {
            return title;
        }

        public String getReleaseTime() {
            return releaseTime;
        }
    }
}
