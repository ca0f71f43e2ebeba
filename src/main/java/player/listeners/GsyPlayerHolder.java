package player.listeners;

import com.daltelin.panelnet.view.widget.player.MyGSYVideoPlayerView;

/**
 * Ties a player view to the library base class so it can reach that view.
 */
public class GsyPlayerHolder extends c.g.a.h.b_2 {
    public final MyGSYVideoPlayerView playerView;

    public GsyPlayerHolder(MyGSYVideoPlayerView playerView) {
        this.playerView = playerView;
    }
}
