/*
 * Holds a ChannelMessageBoard as a MessageBoardAdapter item click listener, declaring nothing
 * beyond its constructor.
 */
package app.panel.board;

import app.messageboard.MessageBoardAdapter;

import com.daltelin.panelnet.view.widget.ChannelMessageBoard;

public class ChannelBoardHolder implements MessageBoardAdapter.OnItemClickListener {
    public final ChannelMessageBoard board;

    public ChannelBoardHolder(ChannelMessageBoard board) {
        this.board = board;
    }
}
