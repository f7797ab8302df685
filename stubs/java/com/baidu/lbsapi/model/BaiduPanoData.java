// Stands in for the Baidu Panorama SDK's BaiduPanoData: the panorama point found near a coordinate, if any.
package com.baidu.lbsapi.model;

public class BaiduPanoData {
    private final String pid;
    private final double lng, lat;

    /** No panorama. */
    public BaiduPanoData() {
        this(null, 0, 0);
    }

    public BaiduPanoData(String pid, double lng, double lat) {
        this.pid = pid;
        this.lng = lng;
        this.lat = lat;
    }

    public boolean hasStreetPano() { return pid != null && !pid.isEmpty(); }

    public String getPid() { return pid; }

    @Override
    public String toString() {
        return "BaiduPanoData{pid=" + pid + ", lng=" + lng + ", lat=" + lat + "}";
    }
}
