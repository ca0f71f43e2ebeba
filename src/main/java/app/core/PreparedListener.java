/*
 * Once a player is prepared, starts playback on the owner's mediaPlayer, not on the callback
 * argument.
 */
package app.core;

import android.media.MediaPlayer;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final MusicPlayer owner;
    public PreparedListener(MusicPlayer player) { this.owner = player; }
    @Override
    public final void onPrepared(MediaPlayer player) {
        owner.mediaPlayer.start();
    }
}
