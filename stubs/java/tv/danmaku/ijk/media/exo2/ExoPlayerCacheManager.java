// Stand-in for GSYVideoPlayer's exo2 module ExoPlayerCacheManager: names the ExoPlayer cache choice.
package tv.danmaku.ijk.media.exo2;

import com.shuyu.gsyvideoplayer.cache.ICacheManager;

public class ExoPlayerCacheManager implements ICacheManager { }
