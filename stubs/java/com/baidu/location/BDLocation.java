// Stands in for the Baidu Location SDK's BDLocation: one fix of the device.
package com.baidu.location;

public class BDLocation {
    private final double latitude, longitude, altitude;
    private final float radius, speed;
    String city;
    Address address = new Address(null);

    BDLocation(double latitude, double longitude, double altitude, float radius, float speed) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.radius = radius;
        this.speed = speed;
    }

    public double getLatitude() { return latitude; }

    public double getLongitude() { return longitude; }

    public double getAltitude() { return altitude; }

    /** Accuracy in metres. */
    public float getRadius() { return radius; }

    /** Metres per second, as the device reports it (the app's speed screen reads it so). */
    public float getSpeed() { return speed; }

    public String getCity() { return city; }

    public Address getAddress() { return address; }
}
