package player.listeners;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

/**
 * Runnable that applies the owning player view's muted flag when it runs.
 */
public class PlayerResumeTask implements Runnable {

    public final GsyPlayerHolder owner;

    @Override
    public void run() {
        GSYVideoManager.instance().setNeedMute(owner.playerView.muted);
    }

    public PlayerResumeTask(GsyPlayerHolder owner) {
        this.owner = owner;
    }
}
