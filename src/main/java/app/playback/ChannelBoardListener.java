/*
 * Dialog listener for the channel message board that only keeps a reference to its
 * ScreenPlayManager.
 */
package app.playback;

import com.daltelin.panelnet.view.widget.ChannelMessageBoard;

/**
 * 频道消息板监听器
 */
public class ChannelBoardListener implements ChannelMessageBoard.DialogListener {

    public final ScreenPlayManager host;

    public ChannelBoardListener(ScreenPlayManager host) {
        this.host = host;
    }
}
