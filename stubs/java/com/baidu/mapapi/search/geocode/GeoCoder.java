// Stands in for the Baidu Search SDK's GeoCoder: reverse geocoding by the replacement server's /baidu/reverse_geocoding.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.ApiServer;
import com.baidu.mapapi.search.core.SearchResult;

import org.json.JSONObject;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() { return new GeoCoder(); }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener l) { listener = l; }

    public void destroy() { listener = null; }

    /** Asks off the main thread; the result reaches the listener on the main thread. */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option == null || option.location == null) return false;
        ApiServer.background(() -> {
            JSONObject o = ApiServer.get("baidu/reverse_geocoding?location=" + option.location.latitude + "," + option.location.longitude);
            ReverseGeoCodeResult r = new ReverseGeoCodeResult();
            JSONObject res = o == null ? null : o.optJSONObject("result");
            // Any failure, including a network error or an unreadable reply, gives
            // RESULT_NOT_FOUND here, while the Baidu SDK also reports other error codes such as
            // NETWORK_ERROR.
            if (res == null) {
                r.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            } else {
                r.formattedAddress = res.optString("formatted_address");
                JSONObject c = res.optJSONObject("addressComponent");
                r.adcode = c == null ? 0 : c.optInt("adcode");
            }
            ApiServer.onMain(() -> {
                if (listener != null) listener.onGetReverseGeoCodeResult(r);
            });
        });
        return true;
    }
}
