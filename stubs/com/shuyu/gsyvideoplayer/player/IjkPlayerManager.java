// A small stand-in for GSYVideoPlayer written from its callers, handing on to android.media.MediaPlayer.
package com.shuyu.gsyvideoplayer.player;

/**
 * Plays through MediaPlayer as SystemPlayerManager does, not ijkplayer as in GSYVideoPlayer.
 */
public class IjkPlayerManager extends SystemPlayerManager {
    public static void setLogLevel(int logLevel) {
    }
}
