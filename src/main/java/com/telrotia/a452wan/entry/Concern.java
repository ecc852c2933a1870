/*
 * One row with name, summary, icon, gtype, app_name, image1, a string game_id and an int status.
 * It has getters only, so a row's status cannot be changed in place.
 */
package com.telrotia.a452wan.entry;

public class Concern {
    private String game_name;
    private String summary;
    private String icon;
    private String gtype;
    private String app_name;
    private String image1;
    private String game_id;
    private int status;

    public String getGame_name() {
        return game_name;
    }

    public String getSummary() {
        return summary;
    }

    public String getIcon() {
        return icon;
    }

    public String getGtype() {
        return gtype;
    }

    public String getApp_name() {
        return app_name;
    }

    public String getImage1() {
        return image1;
    }

    public String getGame_id() {
        return game_id;
    }

    public int getStatus() {
        return status;
    }
}
