/*
 * Completion callback for a MusicPlayer that only checks its owner is non-null, throwing
 * NullPointerException when it is null.
 */
package app.core;

import android.media.MediaPlayer;

import java.util.Objects;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final MusicPlayer owner;
    public CompletionListener(MusicPlayer player) { this.owner = player; }
    @Override
    public final void onCompletion(MediaPlayer player) {
        Objects.requireNonNull(owner);
    }
}
