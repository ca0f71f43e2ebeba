/*
 * When the player is prepared, starts playback through the view's mediaPlayer at full volume and
 * sets the view's state to 3. It then fits the video into the TextureView without distortion. A
 * TextureView stretches its content to the view size by default. The matrix first undoes that
 * stretch so the frame keeps its native size, centered. It then scales around the view center by
 * the smaller of the width and height ratios.
 */
package player.listeners;

import android.graphics.Matrix;
import android.media.MediaPlayer;
import android.util.Log;

import com.daltelin.panelnet.view.widget.player.MyTextureView;

public final class TexturePreparedListener implements MediaPlayer.OnPreparedListener {

    public final MyTextureView textureView;

    @Override
    public final void onPrepared(MediaPlayer player) {
        textureView.mediaPlayer.setVolume(1.0F, 1.0F);
        textureView.mediaPlayer.start();
        textureView.mediaPlayer.getDuration();
        textureView.state = 3;

        int videoWidth = player.getVideoWidth();
        int videoHeight = player.getVideoHeight();

        Log.d("player_debug", "getWidth = " + textureView.getWidth());
        Log.d("player_debug", "getHeight = " + textureView.getHeight());
        float widthRatio = (float) textureView.getWidth() / videoWidth;
        float heightRatio = (float) textureView.getHeight() / videoHeight;
        Matrix matrix = new Matrix();
        matrix.preTranslate((float) ((textureView.getWidth() - videoWidth) / 2), (float) ((textureView.getHeight() - videoHeight) / 2));
        // Pre-operations apply first: content stretched to W by H is shrunk to the video's own
        // size, then centered by the translate above. The translate offsets use integer division.
        matrix.preScale(videoWidth / (float) textureView.getWidth(), videoHeight / (float) textureView.getHeight());
        // The smaller ratio wins so the whole frame fits. Example: view 1920 by 1080 and video
        // 1080 by 1920 give ratios 1.78 and 0.5625, so the frame becomes 607.5 by 1080, centered.
        if (widthRatio >= heightRatio) {
            matrix.postScale(heightRatio, heightRatio, textureView.getWidth() / 2, textureView.getHeight() / 2);
        } else {
            matrix.postScale(widthRatio, widthRatio, textureView.getWidth() / 2, textureView.getHeight() / 2);
        }

        textureView.setTransform(matrix);
        textureView.postInvalidate();
    }

    public TexturePreparedListener(MyTextureView textureView) {
        this.textureView = textureView;
    }
}
