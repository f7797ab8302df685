/*
 * Builds place-search and panorama URLs and opens the matching web activity for a scenic spot.
 * Each search builder prefers a format string from AdConfig.publicConfig and falls back to a
 * built-in Baidu suggestion template. buildGooglePanoUrl points at a bundled panorama page and
 * adds the street-view server from getStreetViewServer when one is configured. openScenicSpot
 * picks the activity by spot type, and isGpsEnabled reports the GPS provider state.
 */
package com.drarirex.sdgqwxjjdt.util;

import android.content.Context;
import android.location.LocationManager;
import android.text.TextUtils;

import com.drarirex.ad.config.AdConfig;
import com.drarirex.ad.bean.PublicConfigBean;
import com.drarirex.ad.util.StringUtils;
import com.drarirex.net.CacheUtils;
import com.drarirex.net.common.vo.ScenicSpot;
import com.drarirex.net.constants.SysConfigEnum;
import com.drarirex.sdgqwxjjdt.activity.WebBdActivity;
import com.drarirex.sdgqwxjjdt.activity.WebGoogleActivity;
import com.drarirex.sdgqwxjjdt.activity.WebVrActivity;
import com.drarirex.sdgqwxjjdt.base.Application;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class MapUrlHelper {

    /**
     * 构建百度国内地点检索URL
     */
    public static String buildBaiduSearchUrl(String keyword, String region) {
        PublicConfigBean config = AdConfig.publicConfig;
        if (config != null
                && !TextUtils.isEmpty(config.searchbaidudomestic)) {
            // The configured template receives keyword then region for its two placeholders.
            return String.format(AdConfig.publicConfig.searchbaidudomestic, keyword, region);
        }
        String city = Application.getInstance().getCity();
        String search = "http://api.map.baidu.com/place/v2/suggestion?query=%s&region=%s&output=json&page_size=50&ak=YOUR_BAIDU_AK";
        // In the fallback the region argument is not used; the app's current city is sent, or 全国
        // when no city is known.
        return String.format(search, keyword, StringUtils.isEmpty(city) ? "全国" : city);
    }

    /**
     * 构建百度国外地点检索URL
     */
    public static String buildBaiduWorldSearchUrl(String keyword) {
        PublicConfigBean config = AdConfig.publicConfig;
        if (config != null
                && !TextUtils.isEmpty(config.searchbaiduworld)) {
            // The configured world template takes only the keyword.
            return String.format(AdConfig.publicConfig.searchbaiduworld, keyword);
        }
        String search = "http://api.map.baidu.com/place_abroad/v1/suggestion?query=%s&region=全球&output=json&ak=YOUR_BAIDU_WORLD_AK";
        return String.format(search, keyword);
    }

    /**
     * 获取编码后的街景服务器地址
     */
    public static String getStreetViewServer() {
        try {
            // The cached MAPVR_STREETVIEW_SERVER config takes precedence over
            // publicConfig.googlestreetip; either value is URL-encoded so it can sit inside the
            // server query parameter.
            if (!TextUtils.isEmpty(CacheUtils.getConfig(SysConfigEnum.MAPVR_STREETVIEW_SERVER))) {
                return URLEncoder.encode(CacheUtils.getConfig(SysConfigEnum.MAPVR_STREETVIEW_SERVER), "UTF-8");
            }
            PublicConfigBean config = AdConfig.publicConfig;
            if (config != null
                    && !TextUtils.isEmpty(config.googlestreetip)) {
                return URLEncoder.encode(AdConfig.publicConfig.googlestreetip, "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // An empty string means no server is configured or encoding failed, and callers then leave
        // the parameter out.
        return "";
    }

    /**
     * 构建 Google 全景页面地址
     */
    public static String buildGooglePanoUrl(double latitude, double longitude, String panoId) {
        // For example, latitude 30.5, longitude 114.3 and an empty panoId give the base page with
        // ?longitude=114.3&latitude=30.5 and no further parameters unless a server is set.
        String baseUrl = "file:///android_asset/web/panorama/google.html?longitude=" + longitude + "&latitude=" + latitude;
        if (!TextUtils.isEmpty(panoId)) {
            baseUrl += "&panoId=" + panoId;
        }
        if (!TextUtils.isEmpty(getStreetViewServer())) {
            baseUrl += "&server=" + getStreetViewServer();
        }
        return baseUrl;
    }

    /**
     * 景点类型跳转
     */
    public static void openScenicSpot(Context context, int spotType, ScenicSpot spot) {
        // Types 0 and 3, and any type not listed, open the spot's own URL in WebBdActivity; type 1
        // builds a panorama URL from the coordinates; type 2 opens WebVrActivity.
        if (spotType == 0 || spotType == 3) {
            WebBdActivity.startWithUrl(context, spot.getUrl(), spot.getTitle());
        } else if (spotType == 1) {
            String url = buildGooglePanoUrl(spot.getLatitude(), spot.getLongitude(), spot.getPanoId());
            com.blankj.utilcode.util.LogUtils.e("WebViewGoogleActivity url = ======" + url);
            WebGoogleActivity.start(context, url, spot.getTitle());
        } else if (spotType == 2) {
            WebVrActivity.start(context, spot.getUrl(), spot.getTitle());
        } else {
            WebBdActivity.startWithUrl(context, spot.getUrl(), spot.getTitle());
        }
    }

    /**
     * 判断GPS是否开启
     */
    public static boolean isGpsEnabled(Context context) {
        try {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
            e.printStackTrace();
            // If the location service lookup throws, GPS is reported as enabled.
            return true;
        }
    }

}
