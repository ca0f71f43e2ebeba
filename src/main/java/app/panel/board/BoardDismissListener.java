/*
 * Restarts message polling on the ScreenPlayManager behind the board's dialog listener when the
 * dialog closes, by posting message 200 to its handler. It pairs with BoardShowListener, which
 * stops polling and records elapsedSinceQuery when the dialog opens.
 */
package app.panel.board;

import android.content.DialogInterface;
import android.util.Log;

import app.playback.ChannelBoardListener;
import app.playback.ScreenPlayManager;

import com.daltelin.panelnet.view.widget.ChannelMessageBoard;

public class BoardDismissListener implements DialogInterface.OnDismissListener {
    public final ChannelMessageBoard board;

    public BoardDismissListener(ChannelMessageBoard board) {
        this.board = board;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (board.dialogListener != null) {
            int size = board.messages.size();
            int pageNum = board.getPageNum();
            // The cast assumes dialogListener is a ChannelBoardListener; any other type throws
            // ClassCastException.
            ScreenPlayManager screenPlayManager = ((ChannelBoardListener) board.dialogListener).host;
            if (screenPlayManager.handler != null) {
                // Fewer messages than one page means the first page is fetched again at once with
                // lastMessageId reset to 0, e.g. 3 messages against a page size of 8.
                if (size < pageNum) {
                    Log.d("kgzn_octopus", "立即查询并刷新第一页数据");
                    screenPlayManager.lastMessageId = 0;
                    // Removing before sending leaves only one pending poll message.
                    screenPlayManager.handler.removeMessages(200);
                    screenPlayManager.handler.sendEmptyMessageDelayed(200, 0);
                    return;
                }
                Log.d("kgzn_octopus", "恢复轮询留言列表，已走时间差 = " + screenPlayManager.elapsedSinceQuery);
                screenPlayManager.handler.removeMessages(200);
                // Resumes the 15 s cycle minus time already spent, e.g. elapsedSinceQuery 6000 gives a 9000
                // ms delay.
                screenPlayManager.handler.sendEmptyMessageDelayed(200, 15000 - screenPlayManager.elapsedSinceQuery);
            }
        }
    }
}
