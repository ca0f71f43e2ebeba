// A small stand-in for GSYVideoPlayer written from its callers, handing on to android.media.MediaPlayer.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.player.IPlayerInitSuccessListener;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import java.util.List;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    public GSYVideoView current;
    private boolean needMute;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public static void releaseAllVideos() {
        if (INSTANCE.current != null) {
            INSTANCE.current.release();
        }
    }

    public IPlayerManager getPlayer() {
        return current == null ? null : current.player;
    }

    public boolean isNeedMute() {
        return needMute;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
        if (getPlayer() != null) {
            getPlayer().setNeedMute(needMute);
        }
    }

    /**
     * The listener is never stored or called here, while GSYVideoPlayer calls it once each new
     * player is initialized.
     */
    public void setPlayerInitSuccessListener(IPlayerInitSuccessListener listener) {
    }

    public void setOptionModelList(List<VideoOptionModel> optionModelList) {
    }
}
