/*
 * Wraps the app's private preferences file "drarirex_net" so callers read and write single keys
 * through two static calls; each put is applied asynchronously.
 */
package com.drarirex.net.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceUtils {

    public static SharedPreferences prefs() {
        return PublicUtil.getApp().getSharedPreferences("drarirex_net", Context.MODE_PRIVATE);
    }

    /** The stored value, or the default. */
    public static Object get(String key, Object def) {
        Object v = prefs().getAll().get(key);
        return v == null ? def : v;
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor e = prefs().edit();
        // Only Booleans keep their type. Null removes the key, and anything else is stored as
        // text: the int 5 becomes "5", which get then returns as a String.
        if (value instanceof Boolean) e.putBoolean(key, (Boolean) value);
        else if (value == null) e.remove(key);
        else e.putString(key, String.valueOf(value));
        e.apply();
    }
}
