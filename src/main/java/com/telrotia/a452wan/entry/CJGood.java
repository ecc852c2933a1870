/*
 * Serializable item with id, image, goods name and type, all strings, so it can be passed in
 * Intent extras.
 */
package com.telrotia.a452wan.entry;

import java.io.Serializable;

public class CJGood implements Serializable {
    private String id;
    private String img;
    private String goods_name;
    private String type;

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getType() {
        return type;
    }
}
