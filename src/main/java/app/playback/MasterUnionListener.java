package app.playback;

import app.flow.UnionTipHideCallback;
import app.core.util.ThreadDispatch;
import com.daltelin.panelnet.view.PlayTaskActivity;

/**
 * Master-side handler of union playback events from LanApiManager.
 */
public class MasterUnionListener implements LanApiManager.MasterListener {

    public final ScreenPlayManager host;

    public MasterUnionListener(ScreenPlayManager host) {
        this.host = host;
    }

    @Override
    public void startPlay(int type) {
        // Type 0 (image) posts message 101 to the player handler, type 1 (video) resumes the paused
        // video on the main thread, and any other type is ignored.
        if (type == 0) {
            host.handler.sendEmptyMessage(101);
        } else if (type == 1) {
            ThreadDispatch.post(new VideoResumeListener(this), null);
        }
    }

    @Override
    public void onPlayStateChanged(boolean shouldPlay) {
        // Starting playback resets to the first material, and background music plays only when
        // this terminal is the server.
        if (shouldPlay) {
            // Reset before calibrateIndex below, so calibration always uses index 0 when playback
            // starts.
            host.materialIndexes[0] = 0;
            // A null currentTerminal counts as not the server, so music stays off until a terminal
            // is known.
            if (host.backgroundMusic != null && host.currentTerminal != null && host.currentTerminal.isServer()) {
                host.playBackgroundMusic(host.backgroundMusic);
            }
        }
        // 回调播放状态到应用
        ScreenPlayManager.UnionListener listener = host.unionListener;
        if (listener != null) {
            // Assumes the listener is a PlayTaskActivity.UnionListenerImpl; any other type throws
            // ClassCastException.
            ThreadDispatch.post(new UnionTipHideCallback((PlayTaskActivity.UnionListenerImpl) listener), shouldPlay);
        }
        // 校正进度
        host.calibrateIndex(host.materialIndexes[0]);
    }
}
