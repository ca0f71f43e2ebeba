package player.listeners;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

/**
 * Runnable that applies the owning player view's muted flag when it runs.
 */
public class PlayerMuteTask implements Runnable {

    public final VideoPreparedCallback owner;

    @Override
    public void run() {
        GSYVideoManager.instance().setNeedMute(owner.playerView.muted);
    }

    public PlayerMuteTask(VideoPreparedCallback owner) {
        this.owner = owner;
    }
}
