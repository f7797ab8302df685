// Stands in for the Baidu Location SDK's LocationClientOption.
package com.baidu.location;

public class LocationClientOption {
    LocationMode mode = LocationMode.Hight_Accuracy;
    String coorType = "gcj02";
    boolean openGps, onceLocation, needAltitude, needAddress, newVersionRgc, locationNotify, needDeviceDirect;
    int scanSpan;

    public void setLocationMode(LocationMode mode) { this.mode = mode; }

    public void setCoorType(String coorType) { this.coorType = coorType; }

    public void setOpenGps(boolean open) { openGps = open; }

    public void setOpenGnss(boolean open) { openGps = open; }

    /** Below 1000 ms: a single fix. */
    public void setScanSpan(int ms) { scanSpan = ms; }

    public void setOnceLocation(boolean once) { onceLocation = once; }

    public void setIsNeedAltitude(boolean need) { needAltitude = need; }

    public void setIsNeedAddress(boolean need) { needAddress = need; }

    public void setNeedNewVersionRgc(boolean need) { newVersionRgc = need; }

    public void setLocationNotify(boolean notify) { locationNotify = notify; }

    public void setNeedDeviceDirect(boolean need) { needDeviceDirect = need; }

    public enum LocationMode { Hight_Accuracy }
}
