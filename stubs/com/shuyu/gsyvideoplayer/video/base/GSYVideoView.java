// A small stand-in for GSYVideoPlayer written from its callers, handing on to android.media.MediaPlayer on a TextureView.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoShotListener;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.player.SystemPlayerManager;

import java.io.IOException;

public abstract class GSYVideoView extends FrameLayout implements TextureView.SurfaceTextureListener {
    public int mCurrentState = -1;
    public SystemPlayerManager player;
    protected String mUrl;
    protected boolean mLooping;
    protected GSYSampleCallBack mVideoAllCallBack;
    protected TextureView mTextureView;
    protected Surface mSurface;

    public GSYVideoView(Context context) {
        super(context);
        init(context);
    }

    public GSYVideoView(Context context, Boolean fullFlag) {
        super(context);
        init(context);
    }

    public GSYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        inflate(context, getLayoutId(), this);
        mTextureView = new TextureView(context);
        mTextureView.setSurfaceTextureListener(this);
        addView(mTextureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public abstract int getLayoutId();

    /**
     * cacheWithPlay and title are ignored, so the URL is always streamed directly, while
     * GSYVideoPlayer can cache while playing.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mCurrentState = 0;
        return true;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public boolean isStartAfterPrepared() {
        return true;
    }

    /**
     * State changes here skip the changeUiTo hooks, and buffering info never sets state 3, unlike
     * GSYVideoPlayer's setStateAndUi.
     */
    public void startPlayLogic() {
        GSYVideoManager.releaseAllVideos();
        GSYVideoManager.instance().current = this;
        player = PlayerFactory.getPlayManager();
        player.setNeedMute(GSYVideoManager.instance().isNeedMute());
        MediaPlayer mediaPlayer = player.mediaPlayer;
        mediaPlayer.setLooping(mLooping);
        mediaPlayer.setOnPreparedListener(mp -> {
            mCurrentState = 2;
            mp.start();
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onPrepared(mUrl);
            }
        });
        mediaPlayer.setOnCompletionListener(mp -> onAutoCompletion());
        mediaPlayer.setOnInfoListener((mp, what, extra) -> {
            onInfo(what, extra);
            return false;
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            onError(what, extra);
            return true;
        });
        try {
            mediaPlayer.setDataSource(getContext(), Uri.parse(mUrl));
            mediaPlayer.setSurface(mSurface);
            mCurrentState = 1;
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        mCurrentState = 0;
        if (GSYVideoManager.instance().current == this) {
            GSYVideoManager.instance().current = null;
        }
    }

    public boolean isInPlayingState() {
        return player != null && mCurrentState > 0 && mCurrentState < 6;
    }

    public int getCurrentPositionWhenPlaying() {
        return mCurrentState == 2 || mCurrentState == 5 ? player.mediaPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return mCurrentState == 2 || mCurrentState == 5 ? player.mediaPlayer.getDuration() : 0;
    }

    public void seekTo(long position) {
        if (mCurrentState == 2 || mCurrentState == 5) {
            player.mediaPlayer.seekTo((int) position);
        }
    }

    public void onVideoPause() {
        if (mCurrentState == 2) {
            player.mediaPlayer.pause();
            mCurrentState = 5;
        }
    }

    public void onVideoResume() {
        onVideoResume(true);
    }

    /**
     * The seek flag is ignored, while in GSYVideoPlayer true first seeks back to the saved
     * position.
     */
    public void onVideoResume(boolean seek) {
        if (mCurrentState == 5) {
            player.mediaPlayer.start();
            mCurrentState = 2;
        }
    }

    public void onAutoCompletion() {
        mCurrentState = 6;
    }

    /**
     * Only the state becomes 7 and no callback is told, unlike GSYVideoPlayer, which reports the
     * error through its callback.
     */
    public void onError(int what, int extra) {
        mCurrentState = 7;
    }

    public void onInfo(int what, int extra) {
    }

    public void taskShotPic(GSYVideoShotListener listener) {
        listener.getBitmap(mTextureView.getBitmap());
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        mSurface = new Surface(surfaceTexture);
        if (player != null) {
            player.mediaPlayer.setSurface(mSurface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (player != null) {
            player.mediaPlayer.setSurface(null);
        }
        mSurface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
