// Stands in for the Baidu Search SDK's PoiSearch: city search by the replacement server's /baidu/place/search.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.ApiServer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() { return new PoiSearch(); }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener l) { listener = l; }

    public void destroy() { listener = null; }

    /** Asks off the main thread; the result reaches the listener on the main thread. */
    public boolean searchInCity(PoiCitySearchOption o) {
        if (o == null || o.keyword == null || o.city == null) return false;
        ApiServer.background(() -> {
            JSONObject reply = ApiServer.get("baidu/place/search?query=" + ApiServer.enc(o.keyword) + "&region=" + ApiServer.enc(o.city)
                    + "&page_num=" + o.pageNum + "&page_size=" + o.pageCapacity);
            PoiResult r = new PoiResult();
            JSONArray a = reply == null ? null : reply.optJSONArray("results");
            // A failed request and an empty list both leave getAllPoi() null. This stub's
            // PoiResult carries no error code, unlike the SDK's PoiResult, which is a SearchResult
            // and reports RESULT_NOT_FOUND or NETWORK_ERROR.
            if (a != null && a.length() > 0) {
                List<PoiInfo> pois = new ArrayList<>();
                for (int i = 0; i < a.length(); i++) {
                    JSONObject j = a.optJSONObject(i);
                    if (j == null) continue;
                    PoiInfo p = new PoiInfo();
                    p.name = j.optString("name", null);
                    p.uid = j.optString("uid", null);
                    p.address = j.optString("address", null);
                    p.city = j.optString("city", null);
                    p.phoneNum = j.optString("telephone", null);
                    JSONObject loc = j.optJSONObject("location");
                    if (loc != null) p.location = new LatLng(loc.optDouble("lat"), loc.optDouble("lng"));
                    pois.add(p);
                }
                r.pois = pois;
            }
            ApiServer.onMain(() -> {
                if (listener != null) listener.onGetPoiResult(r);
            });
        });
        return true;
    }
}
