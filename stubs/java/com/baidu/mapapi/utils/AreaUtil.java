// Stands in for the Baidu Map SDK's AreaUtil: area of a polygon on the sphere.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class AreaUtil {
    /** Square metres enclosed by the closed ring of points (sum of signed polar-triangle areas). */
    public static double calculateArea(List<LatLng> points) {
        if (points == null || points.size() < 3) return 0;
        double total = 0;
        LatLng prev = points.get(points.size() - 1);
        double prevTan = Math.tan((Math.PI / 2 - Math.toRadians(prev.latitude)) / 2), prevLng = Math.toRadians(prev.longitude);
        for (LatLng p : points) {
            double tan = Math.tan((Math.PI / 2 - Math.toRadians(p.latitude)) / 2), lng = Math.toRadians(p.longitude);
            double t = tan * prevTan, d = lng - prevLng;
            total += 2 * Math.atan2(t * Math.sin(d), 1 + t * Math.cos(d));
            prevTan = tan;
            prevLng = lng;
        }
        return Math.abs(total * DistanceUtil.EARTH_RADIUS * DistanceUtil.EARTH_RADIUS);
    }
}
