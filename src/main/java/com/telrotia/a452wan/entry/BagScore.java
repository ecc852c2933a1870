/*
 * Wrapper for a list of records. Each has goods fields (type, name, type name, icon, coin), an
 * order type name, add time, mark, two is_exchange flags and delivery fields (consignee, contact,
 * address, address_id).
 */
package com.telrotia.a452wan.entry;

import java.util.List;

public class BagScore {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * goods_type is an int, with goods_type_name held as a separate string.
         */
        private int goods_type;
        private String order_type_name;
        private String add_time;
        private String goods_name;
        private String goods_type_name;
        private String goods_icon;
        private String mark;
        /**
         * The is_exchange flags are ints, not booleans, so callers compare them to numbers.
         */
        private int is_exchange_coin;
        private int is_exchange_goods;
        /**
         * goods_coin is a string, so any arithmetic needs parsing first.
         */
        private String goods_coin;
        private String id;
        private String consignee;
        private String contact;
        private String address;
        /**
         * ListBean is not Serializable, unlike Address, so it cannot be put into an Intent as is.
         */
        private String address_id;

        public int getGoods_type() {
            return goods_type;
        }

        public String getOrder_type_name() {
            return order_type_name;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_type_name() {
            return goods_type_name;
        }

        public String getGoods_icon() {
            return goods_icon;
        }

        public String getMark() {
            return mark;
        }

        public int getIs_exchange_coin() {
            return is_exchange_coin;
        }

        public int getIs_exchange_goods() {
            return is_exchange_goods;
        }

        public String getGoods_coin() {
            return goods_coin;
        }

        public String getId() {
            return id;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getContact() {
            return contact;
        }

        public String getAddress() {
            return address;
        }

        public String getAddress_id() {
            return address_id;
        }
    }
}
