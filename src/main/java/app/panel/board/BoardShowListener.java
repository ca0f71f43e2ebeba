/*
 * Pauses polling when the message board dialog appears, by removing pending message 200 from the
 * ScreenPlayManager handler. It also stores how long ago the last poll was sent, so
 * BoardDismissListener can resume with the remaining delay.
 */
package app.panel.board;

import android.content.DialogInterface;
import android.util.Log;

import app.playback.ChannelBoardListener;
import app.playback.ScreenPlayManager;

import com.daltelin.panelnet.view.widget.ChannelMessageBoard;

public class BoardShowListener implements DialogInterface.OnShowListener {
    public final ChannelMessageBoard board;

    public BoardShowListener(ChannelMessageBoard board) {
        this.board = board;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (board.dialogListener != null) {
            ScreenPlayManager screenPlayManager = ((ChannelBoardListener) board.dialogListener).host;
            Log.d("kgzn_octopus", "停止轮询留言列表");
            if (screenPlayManager.handler != null) {
                screenPlayManager.handler.removeMessages(200);
            }
            // 记录距上次轮询已经过的时间，限制在 0 ~ 15000 毫秒
            screenPlayManager.elapsedSinceQuery = System.currentTimeMillis() - screenPlayManager.lastSendTime;
            // A lastSendTime ahead of the clock gives a negative gap, which is clamped to 0. A gap
            // of 20000 ms is capped at 15000, so the resume delay stays between 0 and 15000 ms.
            screenPlayManager.elapsedSinceQuery = Math.max(screenPlayManager.elapsedSinceQuery, 0);
            screenPlayManager.elapsedSinceQuery = Math.min(screenPlayManager.elapsedSinceQuery, 15000);
        }
    }
}
