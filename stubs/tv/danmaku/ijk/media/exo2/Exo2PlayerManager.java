// A small stand-in for GSYVideoPlayer written from its callers, handing on to android.media.MediaPlayer.
package tv.danmaku.ijk.media.exo2;

import com.shuyu.gsyvideoplayer.player.SystemPlayerManager;

/**
 * Plays through MediaPlayer, not ExoPlayer as in GSYVideoPlayer's exo2 module.
 */
public class Exo2PlayerManager extends SystemPlayerManager {
}
