package player.listeners;

import com.daltelin.panelnet.view.widget.player.MyGSYVideoPlayerView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

/**
 * Runnable that applies the owning player view's muted flag when it runs.
 */
public class PlayerResumeTask implements Runnable {

    public final MyGSYVideoPlayerView.PlayerCallback owner;

    @Override
    public void run() {
        GSYVideoManager.instance().setNeedMute(owner.playerView.muted);
    }

    public PlayerResumeTask(MyGSYVideoPlayerView.PlayerCallback owner) {
        this.owner = owner;
    }
}
