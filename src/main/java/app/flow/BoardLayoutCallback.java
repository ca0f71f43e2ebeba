/*
 * Wraps a PlayTaskActivity as a BoardListener. ChannelBoardCallback casts it back to reach that
 * activity's channelLayout.
 */
package app.flow;

import app.playback.ScreenPlayManager;

import com.daltelin.panelnet.view.PlayTaskActivity;

public class BoardLayoutCallback implements ScreenPlayManager.BoardListener {
    public final PlayTaskActivity activity;

    public BoardLayoutCallback(PlayTaskActivity activity) {
        this.activity = activity;
    }
}
