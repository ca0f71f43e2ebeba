/*
 * Handles the end of a video in one screen slot of a ScreenPlayManager. When the player hands over
 * a last-frame bitmap, it shows that frame on the main placeholder and puts a cover image or
 * background on the second placeholder. It then queues a ViewAttachRunnable for the same frame,
 * screen and playlist. Without a bitmap, it advances playback instead. A union screen moves to the
 * next index only on a server terminal. A standalone screen sends the owner's handler a message
 * that carries the screen number and playlist.
 */
package app.playback;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.api.model.MediaItem;

import com.bumptech.glide.Glide;

import com.daltelin.panelnet.view.widget.player.MyGSYVideoPlayerView;

import java.io.File;
import java.util.List;
import java.util.Objects;

public final class VideoCompleteCallback implements MyGSYVideoPlayerView.PlayCompleteListener {
    public final ScreenPlayManager owner;
    public final File coverFile;
    public final MediaItem material;
    public final FrameLayout frame;
    /**
     * Index into owner.materialIndexes; also sent as the handler message's what value.
     */
    public final int screenNo;
    public final List playList;

    @Override
    public void showFrame(Bitmap bitmap) {
        Objects.requireNonNull(owner);
        Log.d("kgzn_octopus", "播放完成");
        if (bitmap != null) {
            FrameLayout.LayoutParams coverParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            owner.placeholderImage.setLayoutParams(coverParams);
            Glide.with(owner.context.getApplicationContext()).load(bitmap).into(owner.placeholderImage);
            // The local cover file comes first; bgUrl is used only when the file is absent, and
            // nothing is loaded when both are missing.
            if (coverFile.exists()) {
                FrameLayout.LayoutParams altCoverParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
                owner.placeholderImageAlt.setLayoutParams(altCoverParams);
                owner.placeholderImageAlt.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(owner.context.getApplicationContext()).load(coverFile.getAbsolutePath()).into(owner.placeholderImageAlt);
            } else {
                String bgUrl = material.bgUrl;
                if (!TextUtils.isEmpty(bgUrl)) {
                    FrameLayout.LayoutParams altCoverParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
                    owner.placeholderImageAlt.setLayoutParams(altCoverParams);
                    owner.placeholderImageAlt.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    Glide.with(owner.context.getApplicationContext()).load(bgUrl).into(owner.placeholderImageAlt);
                }
            }
            Handler handler = owner.handler;
            // Runs on the owner's handler thread after 50 ms rather than directly in this
            // callback.
            handler.postDelayed(new ViewAttachRunnable(owner, frame, screenNo, playList), 50);
        } else {
            // A union screen whose terminal is null or not a server does nothing here.
            if (owner.isUnionScreen) {
                if (owner.currentTerminal != null && owner.currentTerminal.isServer()) {
                    // Wraps to 0 past the last item. With a size of 3 and a current index of 2, it
                    // calibrates to 0. Only a server terminal recalibrates on a union screen.
                    owner.calibrateIndex((owner.materialIndexes[screenNo] + 1 >= playList.size() ? 0 : owner.materialIndexes[screenNo] + 1));
                }
            } else {
                Message msg = Message.obtain();
                // what carries the screen number and obj carries its playlist for the handler.
                msg.what = screenNo;
                msg.obj = playList;
                owner.handler.sendMessage(msg);
            }
        }
    }

    public VideoCompleteCallback(ScreenPlayManager owner, File coverFile, MediaItem material, FrameLayout frame, int screenNo, List playList) {
        this.owner = owner;
        this.coverFile = coverFile;
        this.material = material;
        this.frame = frame;
        this.screenNo = screenNo;
        this.playList = playList;
    }
}
