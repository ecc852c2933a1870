/*
 * Wraps one gameLoginUrl string, null until set, behind a plain getter and setter.
 */
package com.telrotia.a452wan.entry;

public class LoginGameUrlInfo {

    private String gameLoginUrl;

    public String getGameLoginUrl() {
        return gameLoginUrl;
    }

    public void setGameLoginUrl(String gameLoginUrl) {
        this.gameLoginUrl = gameLoginUrl;
    }
}
