/*
 * Read-only game detail: name, icon, typeName, gtype, app_name, image1, content and point strings,
 * number also as a string, and imgs as a list of strings. Nothing is parsed or checked here, so
 * number and point need converting before any arithmetic. imgs stays null unless the field is
 * filled.
 */
package com.telrotia.a452wan.entry;

import java.util.List;

public class GameDetail {
    private String gtype;
    private String app_name;
    private String image1;
    private String name;
    private String icon;
    private String typeName;
    private String number;
    private List<String> imgs;
    private String content;
    private String point;

    public String getGtype() {
        return gtype;
    }

    public String getApp_name() {
        return app_name;
    }

    public String getImage1() {
        return image1;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getNumber() {
        return number;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public String getContent() {
        return content;
    }

    public String getPoint() {
        return point;
    }
}
