/*
 * Wrapper around a list of goods name and add time entries. Both the wrapper and ListBean are
 * Serializable, so the whole list can travel in an Intent extra.
 */
package com.telrotia.a452wan.entry;

import java.io.Serializable;
import java.util.List;

public class CjHistory implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String goods_name;
        private String add_time;

        public String getGoods_name() {
            return goods_name;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
