// Stand-in for GSYVideoPlayer's GSYVideoManager: tracks the player that plays now so it can be released.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoManager {
    private static GSYBaseVideoPlayer current;

    public static void setCurrent(GSYBaseVideoPlayer player) {
        if (current != null && current != player) current.release();
        current = player;
    }

    public static void releaseAllVideos() {
        if (current != null) current.release();
        current = null;
    }
}
