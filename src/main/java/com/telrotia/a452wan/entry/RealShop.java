/*
 * Wraps a list of goods entries, each with an id, goods name, icon and integral amount.
 */
package com.telrotia.a452wan.entry;

import java.util.List;

public class RealShop {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String goods_name;
        /**
         * integral_amount is a String. It must be parsed before comparing, since as text "100"
         * sorts before "20".
         */
        private String integral_amount;
        private String goods_icon;

        public String getId() {
            return id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getIntegral_amount() {
            return integral_amount;
        }

        public String getGoods_icon() {
            return goods_icon;
        }
    }
}
