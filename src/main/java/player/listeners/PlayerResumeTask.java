package player.listeners;

import com.daltelin.panelnet.view.widget.player.MyGSYVideoPlayerView;

/**
 * Runnable that applies the owning player view's muted flag when it runs.
 */
public class PlayerResumeTask implements Runnable {

    public final MyGSYVideoPlayerView.PlayerCallback owner;

    @Override
    public void run() {
        c.g.a.c_2.c().b(owner.playerView.muted);
    }

    public PlayerResumeTask(MyGSYVideoPlayerView.PlayerCallback owner) {
        this.owner = owner;
    }
}
