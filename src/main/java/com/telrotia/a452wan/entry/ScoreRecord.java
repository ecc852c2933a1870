/*
 * Holds an int amount beside a list of entries, each with a time, a title and an integral_amount
 * string.
 */
package com.telrotia.a452wan.entry;

import java.util.List;

public class ScoreRecord {
    private List<ListBean> list;
    /**
     * amount is an int while each entry's integral_amount is text, so relating the two needs a
     * parse.
     */
    private int amount;

    public List<ListBean> getList() {
        return list;
    }

    public int getAmount() {
        return amount;
    }

    public static class ListBean {
        private String time;
        private String title;
        private String integral_amount;

        public String getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }

        public String getIntegral_amount() {
            return integral_amount;
        }
    }
}
