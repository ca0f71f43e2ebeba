// A small stand-in for GSYVideoPlayer written from its callers, handing on to android.media.MediaPlayer.
package com.shuyu.gsyvideoplayer.player;

import android.media.MediaPlayer;

public class SystemPlayerManager implements IPlayerManager {
    public final MediaPlayer mediaPlayer = new MediaPlayer();

    @Override
    public void stop() {
        mediaPlayer.stop();
    }

    @Override
    public void release() {
        mediaPlayer.release();
    }

    @Override
    public void setNeedMute(boolean needMute) {
        mediaPlayer.setVolume(needMute ? 0f : 1f, needMute ? 0f : 1f);
    }
}
