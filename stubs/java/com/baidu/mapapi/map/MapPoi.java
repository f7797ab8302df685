// Stands in for the Baidu Map SDK's MapPoi (a labelled base-map point; this stand-in draws no base map, so none is tapped).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapPoi {
    private LatLng position;

    public LatLng getPosition() { return position; }
}
