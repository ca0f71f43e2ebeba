/*
 * Shared error listener that reports every error as handled.
 */
package player.listeners;

import android.media.MediaPlayer;

public final class TextureErrorListener implements MediaPlayer.OnErrorListener {
    public static final TextureErrorListener INSTANCE = new TextureErrorListener();

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int errorCode, int extraCode) {
        // Returning true tells MediaPlayer the error was handled, so OnCompletionListener is not
        // called for it.
        return true;
    }
}
