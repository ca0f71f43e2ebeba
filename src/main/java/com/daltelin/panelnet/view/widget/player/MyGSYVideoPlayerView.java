/*
 * Extends StandardGSYVideoPlayer into a player view whose control overlays stay hidden in every UI
 * state. It picks the playback engine, decoder options and render type through the static
 * GSYVideoManager, PlayerFactory and GSYVideoType, so each call to setPlayerType changes settings
 * shared by every player in the process. When an error happens under the "ijk_exo" engine, onError
 * releases playback, turns hardware decoding off, switches to "ijk_custom" and replays
 * originalUrl. Completion can hand a captured last frame to a PlayCompleteListener, and buffering
 * start and end are passed to a StatusCallback.
 */
package com.daltelin.panelnet.view.widget.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.core.AppConfig;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoShotListener;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.player.IPlayerInitSuccessListener;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.player.SystemPlayerManager;
import com.tools.logging.core.util.LogUtils;
import player.listeners.GsyPlayerHolder;

import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.daltelin.panelnet.R;

import java.util.ArrayList;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

/** 全局统一播放视频管理类 */
public class MyGSYVideoPlayerView extends StandardGSYVideoPlayer {

    /** 播放器类型 */
    public String playerType = "ijk_exo";

    /** 渲染模式，在setPlayerType中换算为GSYVideoType的渲染类型 */
    public int renderType = 2;



    /**
     * Read only by the "ijk_custom" branch of setPlayerType, so it must be set before that call to
     * change the options. onError sets it to false before switching engines.
     */
    public boolean useHardwareDecode = true;
    public boolean muted = false;

    /** 标记，当前播放的视频URL */
    public String originalUrl = null;

    /** 默认模糊图视频播放完停留最后一帧 */
    public boolean needLastFrameBitmap = true;

    /** 模糊背景图容器 */
    public FrameLayout blurContainer;
    /**
     * onInfo notifies it when buffering starts and ends, passing the current playback position.
     * While it is null, nothing is notified.
     */
    public StatusCallback statusCallback;

    /**
     * Every constructor runs the same steps: find the blur container, select "ijk_exo", then turn
     * on the MediaCodec flags, which are also global GSYVideoType settings.
     */
    public MyGSYVideoPlayerView(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        findBlurView();
        setPlayerType("ijk_exo");
        GSYVideoType.enableMediaCodec();
        GSYVideoType.enableMediaCodecTexture();
    }

    public MyGSYVideoPlayerView(Context context) {
        super(context);
        findBlurView();
        setPlayerType("ijk_exo");
        GSYVideoType.enableMediaCodec();
        GSYVideoType.enableMediaCodecTexture();
    }

    public MyGSYVideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        findBlurView();
        setPlayerType("ijk_exo");
        GSYVideoType.enableMediaCodec();
        GSYVideoType.enableMediaCodecTexture();
    }

    /**
     * Declared final because the constructors call it, so a subclass cannot change what runs
     * during construction. The result can be null if the layout lacks that id, and
     * setBlurImageView checks for that.
     */
    public final void findBlurView() {
        blurContainer = findViewById(R.id.bg_blur_img);
    }

    @Override
    public int getLayoutId() {
        // Supplies the custom layout that holds bg_blur_img, which findBlurView looks up.
        return R.layout.video_layout_my_gsy;
    }

    public final void setPlayerType(String type) {
        playerType = type;
        // Each call registers a new listener with no overridden methods, replacing whatever
        // listener was set on the shared manager.
        GSYVideoManager.instance().setPlayerInitSuccessListener(new IPlayerInitSuccessListener() {});
        // Only the three known strings change the play manager. Any other value leaves the
        // previous manager in place, but the render type and the callback below are still applied.
        switch (playerType) {
            case "ijk_exo":
                PlayerFactory.setPlayManager(Exo2PlayerManager.class);
                break;

            case "ijk_android":
                PlayerFactory.setPlayManager(SystemPlayerManager.class);
                break;

            case "ijk_custom":
                IjkPlayerManager.setLogLevel(5); // 仅警告和错误
                PlayerFactory.setPlayManager(IjkPlayerManager.class);

                // The options list is attached to GSYVideoManager.instance() before it is filled and again
                // afterwards. Both assignments use the same list object.
                ArrayList<VideoOptionModel> options = new ArrayList<>();
                GSYVideoManager.instance().setOptionModelList(options);

                if (useHardwareDecode) {
                    options.add(new VideoOptionModel(4, "mediacodec", 1));
                    options.add(new VideoOptionModel(4, "opensles", 1));
                    options.add(new VideoOptionModel(4, "mediacodec-all-videos", 1));
                    options.add(new VideoOptionModel(4, "mediacodec", 1));
                    options.add(new VideoOptionModel(4, "mediacodec-avc", 1));
                    options.add(new VideoOptionModel(4, "mediacodec-mpeg2", 1));
                    options.add(new VideoOptionModel(4, "mediacodec-mpeg4", 1));
                    options.add(new VideoOptionModel(4, "mediacodec-hevc", 1));
                    options.add(new VideoOptionModel(4, "mediacodec-handle-resolution-change", 1));
                } else {
                    options.add(new VideoOptionModel(4, "mediacodec", 0));
                    options.add(new VideoOptionModel(4, "opensles", 0));
                }

                if (TextUtils.isEmpty("")) {
                    options.add(new VideoOptionModel(4, "overlay-format", 842094169));
                } else {
                    options.add(new VideoOptionModel(4, "overlay-format", ""));
                }

                // 是否开启精准seek
                options.add(new VideoOptionModel(4, "enable-accurate-seek", 1));

                options.add(new VideoOptionModel(1, "probesize", 200));
                options.add(new VideoOptionModel(1, "flush_packets", 1));
                options.add(new VideoOptionModel(4, "packet-buffering", 0));
                options.add(new VideoOptionModel(4, "framedrop", 1));
                options.add(new VideoOptionModel(4, "start-on-prepared", 1));
                options.add(new VideoOptionModel(2, "skip_loop_filter", 48));
                options.add(new VideoOptionModel(1, "http-detect-range-support", 0));

                GSYVideoManager.instance().setOptionModelList(options);
                break;
        }

        // Maps renderType to the library value: 1 gives 1, 2 gives 0 and 3 gives 2. With the
        // default of 2, the trace is case 2 calling setRenderType(0). Any other number leaves the
        // global render type unchanged.
        switch (renderType) {
            case 1:
                GSYVideoType.setRenderType(1);
                break;
            case 2:
                GSYVideoType.setRenderType(0);
                break;
            case 3:
                GSYVideoType.setRenderType(2);
                break;
        }

        // 视频播放监听
        setVideoAllCallBack(new GsyPlayerHolder(this));
    }

    /** 销毁播放器 */
    public void releasePlayer() {
        Log.d("panel_player", "mRelease: ");
        // The callback is detached and the blur views are cleared before the static
        // releaseAllVideos, which works through GSYVideoManager and not through this view alone.
        setVideoAllCallBack(null);
        blurContainer.removeAllViews();
        GSYVideoManager.releaseAllVideos();
    }

    /** 停止播放 */
    public void stopPlayer() {
        Log.d("panel_player", "mStop: " + isInPlayingState());
        // Only stops the shared manager's current player without releasing it. A null player or a
        // state that is not playing makes this a no-op.
        if (isInPlayingState()) {
            IPlayerManager player = GSYVideoManager.instance().getPlayer();
            if (player != null) {
                player.stop();
            }
        }
    }

    /** 设置是否静音 */
    public void setMuted(boolean muted) {
        Log.d("panel_player", "mute: " + muted);
        // Only stores the flag and logs it. Nothing here applies it to the current player.
        this.muted = muted;
    }

    /** 正在播放时暂停 */
    public void pauseIfPlaying() {
        // Pauses only when mCurrentState is 2. In any other state the call does nothing.
        if (mCurrentState == 2) {
            onVideoPause();
        }
    }

    /** 当前播放进度百分比 */
    public float getCurrentProgress() {
        // The position is cast to float, so the division is floating point. For example, 30000 ms
        // of 120000 ms gives 0.25 × 100 = 25.0. A duration of 0 yields Infinity, or NaN when the
        // position is also 0.
        return (float) getCurrentPositionWhenPlaying() / getDuration() * 100.0F;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /** -----------------------------------------------------------------------------------------/
     * 播放视频操作
     * -----------------------------------------------------------------------------------------*/
    @Override
    public void onAutoCompletion() {
        // When needLastFrameBitmap is true, super.onAutoCompletion is never called, so the base
        // completion handling is skipped and only the listener below reacts.
        if (!needLastFrameBitmap) {
            super.onAutoCompletion();
            return;
        }

        // If no listener is set, completion does nothing more.
        if (completeListener != null) {
            if (AppConfig.videoShotEnabled) {
                // A frame is captured only when AppConfig.videoShotEnabled is true. Otherwise the listener
                // receives null.
                taskShotPic(
                        new GSYVideoShotListener() {
                            @Override
                            public void getBitmap(Bitmap bitmap) {
                                if (bitmap != null) Log.d(
                                        "panel_player",
                                        "bitmap getWidth = " + bitmap.getWidth() + " | getHeight = " + bitmap.getHeight());

                                // Checked again inside the shot callback because the listener may
                                // have been cleared by the time the frame arrives. The bitmap
                                // itself may be null.
                                if (null != completeListener) {
                                    completeListener.showFrame(bitmap);
                                }
                            }
                        });
            } else {
                completeListener.showFrame(null);
            }
        }
    }

    /** 播放完成监听 */
    public interface PlayCompleteListener {
        void showFrame(Bitmap bitmap);
    }

    public interface StatusCallback {
        public void onBufferingStart(int curPos);

        public void onBufferingEnd(int curPos);

        public void onPrepared();
    }

    /**
     * Set through setGsyVideoCompleteListener. It is used only when needLastFrameBitmap is true.
     */
    public PlayCompleteListener completeListener;

    /** 设置播放完成监听 */
    public void setGsyVideoCompleteListener(PlayCompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    public void setGsyVideoStatusCallback(StatusCallback statusCallback) {
        this.statusCallback = statusCallback;
    }

    public void setNeedLastFrameBitmap(boolean needLastFrameBitmap) {
        this.needLastFrameBitmap = needLastFrameBitmap;
    }

    @Override
    public void onInfo(int what, int extra) {
        // The base handling runs first. Both callbacks then report the position at the moment the
        // info event arrives.
        super.onInfo(what, extra);
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) { // 702 缓冲结束
            if (statusCallback != null) {
                statusCallback.onBufferingEnd(getCurrentPositionWhenPlaying());
            }
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) { // 701 缓冲开始
            if (statusCallback != null) {
                statusCallback.onBufferingStart(getCurrentPositionWhenPlaying());
            }
        }
    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
        LogUtils.warn("panel_player", "onError播放错误：what = " + what + " ,extra = " + extra);
        // Recovery is attempted only under "ijk_exo" with a known URL. After the switch,
        // playerType is "ijk_custom", so a second error does not trigger another retry.
        if (playerType.equals("ijk_exo")) {
            if (null != originalUrl) {
                LogUtils.error("panel_player", "onError: 视频不支持exo硬解，切换到ijk软解");
                releasePlayer();
                useHardwareDecode = false;
                // useHardwareDecode must already be false here, because setPlayerType builds the
                // ijk option list from it.
                setPlayerType("ijk_custom");
                setUp(originalUrl, false, "");

                // The start is posted on the view's handler 500 ms after setUp, rather than called
                // directly.
                postDelayed(this::startPlayLogic, 500);
            }
        }
    }

    @Override
    public void touchSurfaceMoveFullLogic(float absX, float absY) {
        super.touchSurfaceMoveFullLogic(absX, absY);
        // 将其重置回false
        mChangePosition = false;
        mChangeVolume = false;
        mBrightness = false;
    }

    /**
     * The empty override drops the base class's double-tap handling.
     */
    @Override
    public void touchDoubleUp(MotionEvent e) {
        // 不处理双击
    }

    @Override
    public void changeUiToNormal() {
        // Each of the seven changeUiTo overrides calls super first and then hides the controls, so
        // they end up invisible whatever the state.
        super.changeUiToNormal();
        hideControlViews();
    }

    @Override
    public void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        hideControlViews();
    }

    @Override
    public void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        hideControlViews();
    }

    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        hideControlViews();
    }

    @Override
    public void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        hideControlViews();
    }

    @Override
    public void changeUiToError() {
        super.changeUiToError();
        hideControlViews();
    }

    @Override
    public void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        hideControlViews();
    }

    public void hideControlViews() {
        // INVISIBLE keeps each view's layout space while hiding it.
        setViewShowState(mTopContainer, INVISIBLE);

        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, INVISIBLE);
    }

    /** 设置模糊背景图 */
    public void setBlurImageView(ImageView imageView) {
        // Removing the existing children first means this method leaves only the newest image in
        // the container.
        if (null != blurContainer) {
            blurContainer.removeAllViews();
            blurContainer.addView(imageView);
        }
    }

    /** ---------------------------------------------------------------------------------------
     * 统一视频视图属性
     * ------------------------------------------------------------------------------------ */
    public void setVideoShowType(int type) {
        // GSYVideoType holds this statically, so the show type applies to every player and not
        // only this view.
        GSYVideoType.setShowType(type);
    }
}
