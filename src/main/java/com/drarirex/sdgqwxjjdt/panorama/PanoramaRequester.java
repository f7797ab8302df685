/*
 * Lazily created singleton around the Baidu SDK's PanoramaRequest that turns a longitude and
 * latitude into panorama data. The context passed to the first getInstance call fixes the instance
 * for the whole process; contexts passed later are ignored.
 */
package com.drarirex.sdgqwxjjdt.panorama;

import android.content.Context;

import com.baidu.lbsapi.model.BaiduPanoData;
import com.baidu.lbsapi.panoramaview.PanoramaRequest;

/**
 * 百度街景查询 (阻塞，勿在主线程调用)
 */
public class PanoramaRequester {
    private static PanoramaRequester instance;
    private final Context context;

    private PanoramaRequester(Context context) {
        this.context = context;
    }

    public static synchronized PanoramaRequester getInstance(Context context) {
        // Keeps the application context, so the singleton does not hold on to an activity; a null
        // context is stored as null.
        if (instance == null) instance = new PanoramaRequester(context == null ? null : context.getApplicationContext());
        return instance;
    }

    /**
     * 经度在前; 查询失败或附近没有街景时返回 hasStreetPano() 为 false 的数据，不返回 null
     */
    public BaiduPanoData requestPanoData(double lng, double lat) {
        try {
            BaiduPanoData data = PanoramaRequest.getInstance(context).getPanoramaInfoByLatLon(lng, lat);
            if (data != null) return data;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception or null SDK result ends here with a fresh default-constructed object.
        return new BaiduPanoData();
    }
}
