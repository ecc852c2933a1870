/*
 * Holds one item's title, type name, url and game id, all as strings that stay null when absent.
 */
package com.telrotia.a452wan.entry;

public class IndexMessage {
    private String title;
    private String type_name;
    private String url;
    private String game_id;

    public String getTitle() {
        return title;
    }

    public String getType_name() {
        return type_name;
    }

    public String getUrl() {
        return url;
    }

    public String getGame_id() {
        return game_id;
    }
}
