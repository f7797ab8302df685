// Stand-in for GSYVideoPlayer's GSYVideoType: keeps the video show type (scaling mode).
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    public static final int SCREEN_TYPE_DEFAULT = 0, SCREEN_MATCH_FULL = -4;
    private static int showType = SCREEN_TYPE_DEFAULT;

    public static void setShowType(int type) { showType = type; }

    public static int getShowType() { return showType; }
}
