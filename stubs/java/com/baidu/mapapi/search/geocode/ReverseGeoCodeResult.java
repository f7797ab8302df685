// Stands in for the Baidu Search SDK's ReverseGeoCodeResult.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
    String formattedAddress;
    int adcode;

    public String getFormattedPoiAddress() { return formattedAddress; }

    public int getAdcode() { return adcode; }
}
