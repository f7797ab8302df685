package com.drarirex.net.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceUtils {

    public static SharedPreferences prefs() {
        return PublicUtil.getApp().getSharedPreferences("drarirex_net", Context.MODE_PRIVATE);
    }

    /** The stored value of the default's type, or the default. */
    public static Object get(String key, Object def) {
        SharedPreferences sp = prefs();
        if (!sp.contains(key)) return def;
        if (def instanceof Boolean) return sp.getBoolean(key, (Boolean) def);
        if (def instanceof Integer) return sp.getInt(key, (Integer) def);
        if (def instanceof Long) return sp.getLong(key, (Long) def);
        if (def instanceof Float) return sp.getFloat(key, (Float) def);
        return sp.getAll().get(key);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor e = prefs().edit();
        if (value instanceof Boolean) e.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) e.putInt(key, (Integer) value);
        else if (value instanceof Long) e.putLong(key, (Long) value);
        else if (value instanceof Float) e.putFloat(key, (Float) value);
        else if (value == null) e.remove(key);
        else e.putString(key, String.valueOf(value));
        e.apply();
    }
}
