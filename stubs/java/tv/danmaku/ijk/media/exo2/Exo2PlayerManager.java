// Stand-in for GSYVideoPlayer's exo2 module Exo2PlayerManager: names the ExoPlayer decoder choice.
package tv.danmaku.ijk.media.exo2;

import com.shuyu.gsyvideoplayer.player.IPlayerManager;

public class Exo2PlayerManager implements IPlayerManager { }
