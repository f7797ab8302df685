package com.drarirex.sdgqwxjjdt.event;

/**
 * 定位成功通知
 */
public class LocationInfoEvent {
    public final double latitude;
    public final double longitude;
    public final double altitude;
    public final float speed;
    public final float radius;

    public LocationInfoEvent(double latitude, double longitude, double altitude, float speed, float radius) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.speed = speed;
        this.radius = radius;
    }
}
