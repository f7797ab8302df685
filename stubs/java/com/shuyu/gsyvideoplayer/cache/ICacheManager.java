// Stand-in for GSYVideoPlayer's ICacheManager: the kind of cache a player uses.
package com.shuyu.gsyvideoplayer.cache;

public interface ICacheManager { }
