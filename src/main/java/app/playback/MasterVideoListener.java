/*
 * Video status callback for the master screen of a linked-screen group; only onPrepared acts, and
 * the buffering events just log.
 */
package app.playback;

import android.util.Log;

import com.daltelin.panelnet.view.widget.player.MyGSYVideoPlayerView;

public class MasterVideoListener implements MyGSYVideoPlayerView.StatusCallback {

    public final ScreenPlayManager host;

    public MasterVideoListener(ScreenPlayManager host) {
        this.host = host;
    }

    @Override
    public void onBufferingStart(int position) {
        Log.d("panel_octopus", "主机缓冲开始");
    }

    @Override
    public void onPrepared() {
        Log.d("panel_octopus", "主机视频准备完成");

        if (LanApiManager.getInstance().serverRunning && LanApiManager.getInstance().allScreensConnected()) {
            Log.d("panel_octopus", "当前联屏有效并且全部子机连接满足需求");

            // If the player would start right after preparing, it is paused 50 ms later and the
            // slaves are told the material index; for example, index 3 sends
            // "ws_video_prepare_start:3".
            if (host.videoPlayers[0].isStartAfterPrepared()) {
                host.handler.postDelayed(host.videoPlayers[0]::pauseIfPlaying, 50L);
                LanApiManager.getInstance().broadcastToSlaves("ws_video_prepare_start:" + host.materialIndexes[0]);
            }
        }
    }

    @Override
    public void onBufferingEnd(int position) {
        Log.d("panel_octopus", "主机缓冲结束");
    }
}
