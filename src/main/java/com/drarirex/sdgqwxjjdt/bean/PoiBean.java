/*
 * Holds one place's name, address, city, uid, info text, coordinates and a world flag, and lets it
 * cross Android component boundaries as a Parcelable. Parcel data is read back by position, so
 * writeToParcel and the Parcel constructor must handle the same fields in the same order: five
 * strings, then three doubles, then one byte.
 */
package com.drarirex.sdgqwxjjdt.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 地点 (搜索结果、我的位置)
 */
public class PoiBean implements Parcelable {
    private String name;
    private String address;
    private String city;
    private String uid;
    private String info;
    private double latitude;
    private double longitude;
    private double altitude;
    private boolean world;
    private TypePoi typePoi;

    public PoiBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them, so swapping two reads would
     * put address into name or longitude into latitude. typePoi is not read and stays null.
     */
    protected PoiBean(Parcel in) {
        name = in.readString();
        address = in.readString();
        city = in.readString();
        uid = in.readString();
        info = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        altitude = in.readDouble();
        // Any non-zero byte counts as true, although writeToParcel only ever writes 1 or 0.
        world = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(city);
        dest.writeString(uid);
        dest.writeString(info);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeDouble(altitude);
        // world goes into the parcel as a single byte, 1 for true and 0 for false.
        dest.writeByte((byte) (world ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // A return of 0 says the contents hold no special objects such as file descriptors.
        return 0;
    }

    /**
     * Android uses this to rebuild a PoiBean from a parcel through the protected constructor.
     * newArray gives an array of the requested size whose slots are all null.
     */
    public static final Creator<PoiBean> CREATOR = new Creator<PoiBean>() {
        @Override
        public PoiBean createFromParcel(Parcel in) {
            return new PoiBean(in);
        }

        @Override
        public PoiBean[] newArray(int size) {
            return new PoiBean[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public boolean isWorld() {
        return world;
    }

    public void setWorld(boolean world) {
        this.world = world;
    }

    public TypePoi getTypePoi() {
        return typePoi;
    }
}
