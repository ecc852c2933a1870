/*
 * Row with id, game name, role name and server id strings, plus a select flag with a getter and
 * setter. The select flag is the only field that can change.
 */
package com.telrotia.a452wan.entry;

public class GameData {
    private String id;
    private String game_name;
    private String role_name;
    private String serverid;
    private boolean select;

    public String getId() {
        return id;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getRole_name() {
        return role_name;
    }

    public String getServerid() {
        return serverid;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
