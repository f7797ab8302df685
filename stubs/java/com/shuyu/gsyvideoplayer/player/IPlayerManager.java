// Stand-in for GSYVideoPlayer's IPlayerManager: the kind of decoder a player uses (the stand-in player always plays through android.widget.VideoView).
package com.shuyu.gsyvideoplayer.player;

public interface IPlayerManager { }
