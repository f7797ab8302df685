/*
 * Writes the last location fix into the SharedPreferences file "cache_config" through SPUtils.
 * Latitude and longitude are stored as text, for example 39.9 as "39.9", so readers must parse
 * them back.
 */
package com.drarirex.sdgqwxjjdt.bean;

import com.blankj.utilcode.util.SPUtils;

/**
 * 最近一次定位结果 (城市、经纬度)，保存在 SharedPreferences "cache_config"
 */
public class CacheConfig {
    private static SPUtils sp() {
        return SPUtils.getInstance("cache_config");
    }

    public static void setCity(String city) {
        sp().put("city", city);
    }

    public static void setLatitude(double latitude) {
        sp().put("latitude", String.valueOf(latitude));
    }

    public static void setLongitude(double longitude) {
        sp().put("longitude", String.valueOf(longitude));
    }
}
