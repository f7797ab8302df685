/*
 * Constructed from a fix's latitude, longitude, altitude, speed and radius.
 */
package com.drarirex.sdgqwxjjdt.event;

/**
 * 定位成功通知
 */
public class LocationInfoEvent {

    public LocationInfoEvent(double latitude, double longitude, double altitude, float speed, float radius) {
    }
}
