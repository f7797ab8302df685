package com.drarirex.net.constants;

/** Keys of the server's configs map: the lower-cased names. */
public enum SysConfigEnum {
    MAPVR_STREETVIEW_SERVER, MAPVR_CHINA_ID, PAY_MODE;

    public String getKey() {
        return name().toLowerCase();
    }
}
