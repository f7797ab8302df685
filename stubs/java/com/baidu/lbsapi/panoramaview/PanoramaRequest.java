// Stands in for the Baidu Panorama SDK's PanoramaRequest: blocking lookup by the replacement server's /baidu/panorama.
package com.baidu.lbsapi.panoramaview;

import android.content.Context;

import com.baidu.lbsapi.model.BaiduPanoData;
import com.baidu.mapapi.ApiServer;

import org.json.JSONObject;

public class PanoramaRequest {
    private static PanoramaRequest instance;

    public static synchronized PanoramaRequest getInstance(Context context) {
        ApiServer.init(context);
        if (instance == null) instance = new PanoramaRequest();
        return instance;
    }

    /** The nearest panorama within 500 m of (lon, lat); never null (no panorama: hasStreetPano() false). Blocks: not on the main thread. */
    public BaiduPanoData getPanoramaInfoByLatLon(double lon, double lat) {
        JSONObject o = ApiServer.get("baidu/panorama?lng=" + lon + "&lat=" + lat);
        return o == null ? new BaiduPanoData() : new BaiduPanoData(o.optString("id", null), o.optDouble("lng"), o.optDouble("lat"));
    }
}
