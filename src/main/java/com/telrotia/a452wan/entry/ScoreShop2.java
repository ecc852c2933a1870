/*
 * Models one page of a list response: a count, a page_count and a list of ListBean items, each
 * item a flat set of string fields with getters and setters. The outer object and its items only
 * store what they are given; nothing here pages, filters or converts values.
 */
package com.telrotia.a452wan.entry;

import java.util.List;

public class ScoreShop2 {

    /**
     * count and page_count are ints, so they read 0 when never set rather than null.
     */
    private int count;
    private int page_count;
    /**
     * Null until setList is called; the setter keeps the passed List itself, so later changes to
     * that list show through getList.
     */
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getPage_count() {
        return page_count;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One item of list; the getters and setters keep the snake_case field names, as in
     * getGoods_name and getJiao_biao_is_show.
     */
    public static class ListBean {

        private String code;
        private String goods_name;
        private String game_name;
        private String goods_icon;
        /**
         * integral_amount, total, inventory and discount_integral_amount are strings, so a caller
         * doing arithmetic must parse them first: Integer.parseInt("20") gives 20, while a
         * non-numeric value throws NumberFormatException.
         */
        private String integral_amount;
        private String total;
        private String goods_info;
        private String inventory;
        private String isoss;
        private String id;
        private String discount_integral_amount;
        private String type;
        private String vip_str;
        private String jiao_biao_str;
        /**
         * jiao_biao_is_show is a string too, not a boolean, so any check against it compares text.
         */
        private String jiao_biao_is_show;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getJiao_biao_is_show() {
            return jiao_biao_is_show;
        }

        public void setJiao_biao_is_show(String jiao_biao_is_show) {
            this.jiao_biao_is_show = jiao_biao_is_show;
        }

        public String getJiao_biao_str() {
            return jiao_biao_str;
        }

        public void setJiao_biao_str(String jiao_biao_str) {
            this.jiao_biao_str = jiao_biao_str;
        }

        public String getVip_str() {
            return vip_str;
        }

        public void setVip_str(String vip_str) {
            this.vip_str = vip_str;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGame_name() {
            return game_name;
        }

        public void setGame_name(String game_name) {
            this.game_name = game_name;
        }

        public String getGoods_icon() {
            return goods_icon;
        }

        public void setGoods_icon(String goods_icon) {
            this.goods_icon = goods_icon;
        }

        public String getIntegral_amount() {
            return integral_amount;
        }

        public void setIntegral_amount(String integral_amount) {
            this.integral_amount = integral_amount;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getGoods_info() {
            return goods_info;
        }

        public void setGoods_info(String goods_info) {
            this.goods_info = goods_info;
        }

        public String getInventory() {
            return inventory;
        }

        public void setInventory(String inventory) {
            this.inventory = inventory;
        }

        public String getIsoss() {
            return isoss;
        }

        public void setIsoss(String isoss) {
            this.isoss = isoss;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Returns the discount value as its own stored field; nothing here derives it from
         * integral_amount.
         */
        public String getDiscount_integral_amount() {
            return discount_integral_amount;
        }

        public void setDiscount_integral_amount(String discount_integral_amount) {
            this.discount_integral_amount = discount_integral_amount;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
