package app.playback;

import app.flow.UnionTipHideCallback;
import app.core.util.ThreadDispatch;
import com.daltelin.panelnet.view.PlayTaskActivity;

public class MasterUnionListener implements LanApiManager.MasterListener {

    public final ScreenPlayManager host;

    public MasterUnionListener(ScreenPlayManager host) {
        this.host = host;
    }

    @Override
    public void onStatusChanged(int state) {
        // State 0 posts message 101 to the player handler, state 1 stops control on a background
        // thread, and any other state is ignored.
        if (state == 0) {
            host.handler.sendEmptyMessage(101);
        } else if (state == 1) {
            ThreadDispatch.post(new VideoResumeListener(this), null);
        }
    }

    @Override
    public void onPlayStateChanged(boolean shouldPlay) {
        // Starting playback resets to the first material, and background music plays only when
        // this terminal is the server.
        if (shouldPlay) {
            host.materialIndexes[0] = 0;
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
