/*
 * Shared stateless listener that ignores every buffering progress update.
 */
package player.listeners;

import android.media.MediaPlayer;

public final class TextureBufferingListener implements MediaPlayer.OnBufferingUpdateListener {
    public static final TextureBufferingListener INSTANCE = new TextureBufferingListener();

    @Override
    public final void onBufferingUpdate(MediaPlayer mediaPlayer, int bufferPercent) {
    }
}
