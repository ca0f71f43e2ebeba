/*
 * A TextureView that acts as its own SurfaceTextureListener and drives an android MediaPlayer.
 * When a surface becomes available it creates the player once, attaching the Texture* listeners
 * and this view, and points the player at a new Surface. When the surface is destroyed it stops,
 * resets and releases the player, and releases the Surface. The public state field records the
 * lifecycle and is also readable by the listeners that receive this view.
 */
package com.daltelin.panelnet.view.widget.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import player.listeners.TextureBufferingListener;
import player.listeners.TextureCompletionListener;
import player.listeners.TextureErrorListener;
import player.listeners.TexturePreparedListener;

/** TextureView的扩展类，使用MediaPlayer播放视频 */
public class MyTextureView extends TextureView implements TextureView.SurfaceTextureListener {

    public interface PlayCallback {
        void onMediaPlayerReady(MediaPlayer mediaPlayer);
    }

    /**
     * Stored here for use by other code. Nothing in this class invokes it.
     */
    public PlayCallback playCallback;

    public void setVideoPlayCallBack(PlayCallback playCallback) {
        this.playCallback = playCallback;
    }


    public static final int STATE_IDLE        = 0;
    public              int state             = STATE_IDLE;
    public              MediaPlayer mediaPlayer;
    public              Surface playSurface;

    public MyTextureView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    public MyTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The player is built only when none exists. After onSurfaceTextureDestroyed nulls it, the
        // next available surface builds a fresh one.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(new TexturePreparedListener(this));
            mediaPlayer.setOnErrorListener(TextureErrorListener.INSTANCE);
            mediaPlayer.setOnBufferingUpdateListener(TextureBufferingListener.INSTANCE);
            mediaPlayer.setOnCompletionListener(new TextureCompletionListener(this));
        }

        //赋值mediaPLayer的surface
        Surface newSurface = new Surface(surface);
        mediaPlayer.setSurface(newSurface);
        // Kept so that onSurfaceTextureDestroyed can release the Surface it wraps.
        playSurface = newSurface;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, final int width, final int
            height) {
        Log.d("texture_view", "========onSurfaceTextureSizeChanged " + width + " , " + height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // stop() is called only when state is 3, which then becomes 5. Reset and release follow in
        // any state, setting 6 and dropping the reference.
        if (mediaPlayer != null && state == 3) {
            mediaPlayer.stop();
            state = 5;
        }
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            state = 6;
        }
        if (playSurface != null) {
            playSurface.release();
            playSurface = null;
        }
        // true lets the TextureView release the surface texture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

}
