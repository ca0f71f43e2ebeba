package app.playback;

import android.util.Log;

import app.core.util.AppInfo;
import com.daltelin.panelnet.view.widget.player.MyGSYVideoPlayerView;

/**
 * 子机视频事件监听
 */
public class SlaveVideoListener implements MyGSYVideoPlayerView.StatusCallback {

    public final ScreenPlayManager host;

    public SlaveVideoListener(ScreenPlayManager host) {
        this.host = host;
    }

    @Override
    public void onBufferingStart(int position) {
        Log.d("panel_octopus", "缓冲开始");
    }

    @Override
    public void onPrepared() {
        // Waits two seconds after preparing before reporting its progress to the master.
        host.handler.postDelayed(new RefreshRunnable(this), 2000L);
    }

    @Override
    public void onBufferingEnd(int position) {
        // Only a slave pauses after buffering and reports its screen id and playback position to the
        // master.
        if (LanApiManager.getInstance().clientConnected) {
            Log.d("panel_octopus", "从机缓冲结束");
            host.handler.postDelayed(host.videoPlayers[0]::pauseIfPlaying, 50L);
            LanApiManager.getInstance().sendToMaster("ws_video_prepare_end:" + AppInfo.screenId + ":" + position);
        }
    }


}
