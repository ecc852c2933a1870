// Stand-in for com.blankj.utilcode.util.SPUtils: SharedPreferences by name.
package com.blankj.utilcode.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public final class SPUtils {
    private static final Map<String, SPUtils> INSTANCES = new HashMap<>();
    private final SharedPreferences sp;
    private final Context app = Utils.getApp();

    private SPUtils(String name) {
        sp = app.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance() {
        return getInstance("spUtils");
    }

    /**
     * A blank name is used as given here, while utilcode falls back to its default file.
     */
    public static synchronized SPUtils getInstance(String name) {
        SPUtils s = INSTANCES.get(name);
        // 应用重建 (如每个 Robolectric 测试) 后重新取 SharedPreferences
        if (s == null || s.app != Utils.getApp()) INSTANCES.put(name, s = new SPUtils(name));
        return s;
    }

    private static void save(SharedPreferences.Editor e, boolean commit) {
        if (commit) e.commit();
        else e.apply();
    }

    public void put(String key, String value) {
        put(key, value, false);
    }

    public void put(String key, String value, boolean commit) {
        save(sp.edit().putString(key, value), commit);
    }

    public void put(String key, int value) {
        save(sp.edit().putInt(key, value), false);
    }

    public void put(String key, boolean value) {
        save(sp.edit().putBoolean(key, value), false);
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String def) {
        return sp.getString(key, def);
    }

    public int getInt(String key) {
        return getInt(key, -1);
    }

    public int getInt(String key, int def) {
        return sp.getInt(key, def);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean def) {
        return sp.getBoolean(key, def);
    }

    public void remove(String key) {
        save(sp.edit().remove(key), false);
    }
}
