/*
 * One country from the country list, read-only after Gson fills it: id, two names, a count of
 * scenic spots and picimage.
 */
package com.drarirex.net.common.vo;

public class Country {
    private long id;
    private String name;
    private String shortName;
    private int scenicCount;
    private String picimage;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }

    public int getScenicCount() {
        return scenicCount;
    }

    public String getPicimage() {
        return picimage;
    }
}
