// Stands in for the Baidu Search SDK's ReverseGeoCodeOption (the replacement server takes no version or radius).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {
    LatLng location;

    public ReverseGeoCodeOption location(LatLng location) { this.location = location; return this; }

    public ReverseGeoCodeOption newVersion(int newVersion) { return this; }

    public ReverseGeoCodeOption radius(int radius) { return this; }
}
