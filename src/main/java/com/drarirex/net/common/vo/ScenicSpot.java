/*
 * One scenic spot from the search results as Gson fills it: names, a poster, a vip flag, a url, a
 * position in latitude and longitude, and panoId. After parsing, only name can be changed.
 */
package com.drarirex.net.common.vo;

public class ScenicSpot {
    private String name;
    private String title;
    private String poster;
    private boolean vip;
    private String url;
    private double latitude;
    private double longitude;
    private String panoId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public String getPoster() {
        return poster;
    }

    public boolean isVip() {
        return vip;
    }

    public String getUrl() {
        return url;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getPanoId() {
        return panoId;
    }
}
