/*
 * Carries two lists of ListBean entries, list and vipList, with the icon, game, gtype and gid
 * values that go with them. No code here assigns the fields, so a list that was never populated
 * stays null and callers must check before iterating.
 */
package com.telrotia.a452wan.entry;

import java.util.List;

public class GitfData {
    private List<ListBean> list;
    private List<ListBean> vipList;
    private String icon;
    private String game;
    private String gtype;
    private int gid;

    public List<ListBean> getList() {
        return list;
    }

    public List<ListBean> getVipList() {
        return vipList;
    }

    public String getIcon() {
        return icon;
    }

    public String getGame() {
        return game;
    }

    public String getGtype() {
        return gtype;
    }

    public int getGid() {
        return gid;
    }

    /**
     * Each entry keeps its id and amount as strings and is_get and vip as ints. is_get is the only
     * field with a setter, so it alone can be updated on the client after loading while the rest
     * stay as received.
     */
    public static class ListBean {
        private String id;
        private int is_get;
        private String content;
        private String cardname;
        /**
         * Kept as a String, so any arithmetic needs a parse, and null or empty text will not parse
         * as a number.
         */
        private String actual_amount;
        private String cate;
        private int vip;

        public String getId() {
            return id;
        }

        public int getIs_get() {
            return is_get;
        }

        public void setIs_get(int is_get) {
            this.is_get = is_get;
        }

        public String getContent() {
            return content;
        }

        public String getCardname() {
            return cardname;
        }

        public String getActual_amount() {
            return actual_amount;
        }

        public String getCate() {
            return cate;
        }

        public int getVip() {
            return vip;
        }
    }
}
