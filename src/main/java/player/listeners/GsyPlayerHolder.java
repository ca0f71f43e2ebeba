/*
 * Player callback that, once a stream is prepared, reapplies the view's mute setting and notifies
 * its status callback.
 */
package player.listeners;

import com.daltelin.panelnet.view.widget.player.MyGSYVideoPlayerView;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

public class GsyPlayerHolder extends GSYSampleCallBack {
    public final MyGSYVideoPlayerView playerView;

    public GsyPlayerHolder(MyGSYVideoPlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void onPrepared(String url, Object... objects) {
        super.onPrepared(url, objects);
        // Posting runs the mute change on the view's thread after this callback returns; the
        // status callback is called only when it is set.
        playerView.post(new ApplyMuteTask(this));
        if (playerView.statusCallback != null) {
            playerView.statusCallback.onPrepared();
        }
    }
}
