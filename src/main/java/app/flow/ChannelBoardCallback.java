/*
 * Sets up message-board playback for one Program on the ScreenPlayManager that getInstance
 * returns. accept stops current playback and stores the program id, this listener and the music
 * URL on the manager. It then puts the first screen layout into the activity's channelLayout and
 * adds the manager's message board to it, with the program's board config and a QR code built from
 * the screen id and program id. After that it sends message 200 to the manager's handler, wires
 * the board's dialog callback and plays background music when a URL is set. With a null program
 * nothing changes.
 */
package app.flow;

import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;

import app.api.model.MessageBoardConfig;
import app.api.model.Program;
import app.core.util.AppInfo;
import app.core.util.ThreadDispatch;
import app.playback.ScreenPlayManager;

import com.daltelin.panelnet.view.PlayTaskActivity;
import com.daltelin.panelnet.view.widget.ChannelMessageBoard;

public final class ChannelBoardCallback implements ThreadDispatch.Callback {
    @Override
    public final void accept(Object obj) {
        BoardLayoutCallback listener;
        // The manager and the board listener are both obtained before the null check, but neither
        // is used when channel is null.
        final ScreenPlayManager instance = ScreenPlayManager.getInstance(this.activity.selfRef.get());
        listener = new BoardLayoutCallback(this.activity);
        if (channel != null) {
            instance.stopAll();
            instance.pendingQueryId = channel.id;
            instance.boardListener = listener;
            instance.backgroundMusic = channel.musicUrl;
            Log.d("asmith", "\u97f3\u4e50\u8def\u5f84======" + instance.backgroundMusic);
            // isMusicPlaying is set only for a non-empty URL; otherwise it keeps whatever value it
            // already had.
            if (!TextUtils.isEmpty(instance.backgroundMusic)) {
                instance.isMusicPlaying = true;
            }
            MessageBoardConfig boardConfig = channel.messageBoardConfig;
            // Only the first screen layout is added to attachedViews, and it is added even when it
            // is null.
            instance.attachedViews.add(instance.screenLayouts[0]);
            ScreenPlayManager.BoardListener boardListener = instance.boardListener;
            if (boardListener != null) {
                FrameLayout layout = instance.screenLayouts[0];
                // The cast assumes the listener set above is a BoardLayoutCallback.
                BoardLayoutCallback boardLayoutCallback = (BoardLayoutCallback) boardListener;
                boardLayoutCallback.activity.channelLayout.removeAllViews();
                if (layout != null) {
                    boardLayoutCallback.activity.channelLayout.addView(layout);
                }
                // pendingQueryId was set to channel.id above. For example, program id 42 on screen
                // id 7 gives a QR string ending in scrnID=7&programId=42.
                int programId = instance.pendingQueryId;
                FrameLayout[] screenLayouts = instance.screenLayouts;
                if (screenLayouts[0] != null) {
                    ChannelMessageBoard messageBoard = instance.messageBoard;
                    // Everything from attaching the board through music playback is skipped when
                    // the manager has no messageBoard.
                    if (messageBoard != null) {
                        screenLayouts[0].addView(messageBoard);
                        instance.messageBoard.setConfig(boardConfig);
                        // QR code that opens the message page for this screen and program
                        StringBuilder builder = new StringBuilder();
                        builder.append("https://panel.example");
                        builder.append("/mcustomer/index?");
                        builder.append("scrnID=");
                        builder.append(AppInfo.screenId);
                        builder.append("&programId=");
                        builder.append(programId);
                        Log.d("acme_player", "\u7559\u8a00\u4e8c\u7ef4\u7801\uff1a" + builder.toString());
                        instance.messageBoard.setQrCode(builder.toString());
                        instance.handler.sendEmptyMessage(200);
                        instance.messageBoard.setOnDialogListener(instance.boardCallback);
                        String music = instance.backgroundMusic;
                        if (music != null) {
                            instance.playBackgroundMusic(music);
                        }
                    }
                }
            }
        }
    }

    public ChannelBoardCallback(PlayTaskActivity activity, Program program) {
        this.activity = activity;
        this.channel = program;
    }

    public final Program channel;
    public final PlayTaskActivity activity;
}
