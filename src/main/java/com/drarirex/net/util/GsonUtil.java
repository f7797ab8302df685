/*
 * One shared Gson instance serves all JSON conversion. Reading blank text gives null instead of a
 * parse error, which CacheUtils handles for missing keys.
 */
package com.drarirex.net.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonUtil {
    private static final Gson GSON = new Gson();

    /** null for null or blank input. */
    public static <T> T fromJson(String json, Type type) {
        return json == null || json.trim().isEmpty() ? null : GSON.fromJson(json, type);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return fromJson(json, (Type) clazz);
    }

    public static String toJson(Object o) {
        return GSON.toJson(o);
    }
}
