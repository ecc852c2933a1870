/*
 * Wraps a list of goods entries, each with id, game name, goods name and info, icon, integral
 * amount, inventory and total, all as strings.
 */
package com.telrotia.a452wan.entry;

import java.util.List;

public class VirtualShop {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String game_name;
        private String goods_name;
        private String goods_info;
        private String integral_amount;
        /**
         * inventory and total are both text, so showing 3 of 10 means parsing "3" and "10" first,
         * and null or empty values will not parse.
         */
        private String inventory;
        private String total;
        private String goods_icon;

        public String getId() {
            return id;
        }

        public String getGame_name() {
            return game_name;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_info() {
            return goods_info;
        }

        public String getIntegral_amount() {
            return integral_amount;
        }

        public String getInventory() {
            return inventory;
        }

        public String getTotal() {
            return total;
        }

        public String getGoods_icon() {
            return goods_icon;
        }
    }
}
