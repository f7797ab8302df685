// Stands in for the Baidu Search SDK's PoiInfo.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String name, uid, address, city, phoneNum;
    public LatLng location;
}
