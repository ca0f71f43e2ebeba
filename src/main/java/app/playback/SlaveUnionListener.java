/*
 * Slave-side linked-screen listener: it starts playback when the master tells it to and sends its
 * playback progress back to the master.
 */
package app.playback;

import android.util.Log;

import app.core.TimeUtil;
import app.core.util.ThreadDispatch;
import com.daltelin.panelnet.view.widget.player.MyGSYVideoPlayerView;

public class SlaveUnionListener implements LanApiManager.SlaveListener {

    public final ScreenPlayManager host;

    public SlaveUnionListener(ScreenPlayManager host) {
        this.host = host;
    }

    @Override
    public void startPlay(int type) {
        // Same mapping as MasterUnionListener: 0 posts message 101, 1 resumes the paused video on
        // the main thread.
        if (type == 0) {
            host.handler.sendEmptyMessage(101);
        } else if (type == 1) {
            ThreadDispatch.post(new PlayerResumeListener(this), null);
        }
    }

    @Override
    public void reportUploadProgress() {
        Log.d("panel_octopus", "客户端上报进度信息");

        // Progress is the playing position only when the current view is a video player and a
        // player exists; otherwise it is -1, which marks a non-video item such as an image.
        int progress = host.currentViews[0] instanceof MyGSYVideoPlayerView && host.videoPlayers[0] != null ?
                host.videoPlayers[0].getCurrentPositionWhenPlaying() :
                -1; // 默认为-1，表示不是视频

        // For example, position 5000 at material index 2 sends "ws_upload_material_info:5000:2:"
        // followed by the current time in milliseconds.
        LanApiManager.getInstance().sendToMaster("ws_upload_material_info:" +
                progress + ":" +
                host.materialIndexes[0] + ":" +
                TimeUtil.getNowMillis());
    }
}
