/*
 * Holds one JJDetail record: title, image, an int status, a long s, and money, user, integral,
 * detail, rule and number values kept as strings. Every field has only a getter, so an instance is
 * read-only once populated.
 */
package com.telrotia.a452wan.entry;

public class JJDetail {
    private String title;
    private String img;
    /**
     * An int, so it can be switched on directly, unlike the string fields around it.
     */
    private int status;
    private long s;
    private String start_money;
    private String max_user_id;
    private String max_user_name;
    /**
     * start_money and max_money are strings, so comparing them needs parsing first; as text, "9"
     * sorts after "10".
     */
    private String max_money;
    private String user_total;
    private String consume_integral;
    private String detail;
    private String rule;
    private String number;

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public int getStatus() {
        return status;
    }

    public long getS() {
        return s;
    }

    public String getStart_money() {
        return start_money;
    }

    public String getMax_user_id() {
        return max_user_id;
    }

    public String getMax_user_name() {
        return max_user_name;
    }

    public String getMax_money() {
        return max_money;
    }

    public String getUser_total() {
        return user_total;
    }

    public String getConsume_integral() {
        return consume_integral;
    }

    public String getDetail() {
        return detail;
    }

    public String getRule() {
        return rule;
    }

    public String getNumber() {
        return number;
    }
}
