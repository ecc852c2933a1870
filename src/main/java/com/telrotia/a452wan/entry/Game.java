/*
 * Id and name, plus a select flag that can be set but has no getter here.
 */
package com.telrotia.a452wan.entry;

public class Game {
    private String id;
    private String game_name;
    private boolean select;

    public String getId() {
        return id;
    }

    public String getGame_name() {
        return game_name;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
