// Stands in for the Baidu Map SDK's MyLocationConfiguration (how the my-location layer is shown).
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    public final LocationMode locationMode;
    public final boolean enableDirection;
    public final BitmapDescriptor customMarker;
    public final int accuracyCircleFillColor, accuracyCircleStrokeColor;

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor marker) {
        this(mode, enableDirection, marker, 0x4d1c89ff, 0xff1c89ff);
    }

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor marker, int fillColor, int strokeColor) {
        locationMode = mode;
        this.enableDirection = enableDirection;
        customMarker = marker;
        accuracyCircleFillColor = fillColor;
        accuracyCircleStrokeColor = strokeColor;
    }

    /**
     * Only NORMAL is defined here; the Baidu SDK's LocationMode also has FOLLOWING and COMPASS.
     */
    public enum LocationMode { NORMAL }
}
