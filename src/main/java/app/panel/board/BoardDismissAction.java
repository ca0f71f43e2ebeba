/*
 * RxJava consumer run on each tick while the message board dialog is shown. If messages are
 * queued, it takes the next one, shrinks the dialog layout to zero over 500 ms and gives the views
 * and message to BindItemRunnable, which runs when the animation ends. With an empty queue, it
 * dismisses the dialog and disposes the board's dismiss timer.
 */
package app.panel.board;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.appcompat.app.AppCompatDialog;

import app.api.model.LeavingMessage;
import app.panel.dialog.BindItemRunnable;

import com.daltelin.panelnet.R;
import com.daltelin.panelnet.view.widget.ChannelMessageBoard;
import com.daltelin.panelnet.view.widget.CircleImageView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class BoardDismissAction implements Consumer {
    public final ChannelMessageBoard board;

    public BoardDismissAction(ChannelMessageBoard board) {
        this.board = board;
    }

    @Override
    public final void accept(Object tick) {
        // 队列中还有留言时缩小对话框并切换到下一条，否则关闭对话框
        if (board.messageQueue.size() > 0) {
            // poll removes the head of the queue, so each queued message is handed on once.
            LeavingMessage message = board.messageQueue.poll();
            AppCompatDialog dialog = board.dialog;
            ConstraintLayout layout = dialog.findViewById(R.id.layout_dialog);
            TextView messageBoardUserName = dialog.findViewById(R.id.dialog_mb_user_name);
            TextView messageBoardContent = dialog.findViewById(R.id.dialog_mb_content);
            CircleImageView messageBoardUserIcon = dialog.findViewById(R.id.dialog_mb_user_icon);
            View messageBoardBackground = dialog.findViewById(R.id.dialog_mb_background);
            // The dialog views are passed to the runnable so it can fill them only after the
            // layout has shrunk out of sight.
            layout.animate().scaleX(0.0F).scaleY(0.0F)
                    .withEndAction(new BindItemRunnable(messageBoardUserName, message, messageBoardContent, messageBoardUserIcon, messageBoardBackground, layout))
                    .setDuration(500L).start();
            // Returning here keeps the dialog open and the timer alive while queued messages
            // remain.
            return;
        }
        board.dialog.dismiss();
        Disposable disposable = board.dismissTimer;
        // The check skips dispose when no timer was stored or it is already stopped.
        if (disposable != null && !disposable.isDisposed()) {
            board.dismissTimer.dispose();
        }
    }
}
