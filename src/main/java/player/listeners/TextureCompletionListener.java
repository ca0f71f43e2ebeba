/*
 * Passes MediaPlayer completion to the texture view's playCallback as onMediaPlayerReady, and does
 * nothing when no callback is set.
 */
package player.listeners;

import android.media.MediaPlayer;

import com.daltelin.panelnet.view.widget.player.MyTextureView;

public final class TextureCompletionListener implements MediaPlayer.OnCompletionListener {
    public final MyTextureView textureView;

    public TextureCompletionListener(MyTextureView textureView) {
        this.textureView = textureView;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        MyTextureView.PlayCallback callback = textureView.playCallback;
        if (callback != null) {
            callback.onMediaPlayerReady(mediaPlayer);
        }
    }
}
