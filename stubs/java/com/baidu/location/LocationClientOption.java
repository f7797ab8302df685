// Stands in for the Baidu Location SDK's LocationClientOption (only the options the stand-in client acts on are kept).
package com.baidu.location;

public class LocationClientOption {
    boolean onceLocation, needAltitude, needAddress;
    int scanSpan;

    public void setLocationMode(LocationMode mode) { }

    public void setCoorType(String coorType) { }

    public void setOpenGps(boolean open) { }

    public void setOpenGnss(boolean open) { }

    /** Below 1000 ms: a single fix. */
    public void setScanSpan(int ms) { scanSpan = ms; }

    public void setOnceLocation(boolean once) { onceLocation = once; }

    public void setIsNeedAltitude(boolean need) { needAltitude = need; }

    public void setIsNeedAddress(boolean need) { needAddress = need; }

    public void setNeedNewVersionRgc(boolean need) { }

    public void setLocationNotify(boolean notify) { }

    public void setNeedDeviceDirect(boolean need) { }

    public enum LocationMode { Hight_Accuracy }
}
