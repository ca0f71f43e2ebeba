/*
 * Runnable that copies the player view's muted flag onto the shared GSYVideoManager instance.
 */
package player.listeners;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

public class ApplyMuteTask implements Runnable {

    public final GsyPlayerHolder owner;

    @Override
    public void run() {
        GSYVideoManager.instance().setNeedMute(owner.playerView.muted);
    }

    public ApplyMuteTask(GsyPlayerHolder owner) {
        this.owner = owner;
    }
}
