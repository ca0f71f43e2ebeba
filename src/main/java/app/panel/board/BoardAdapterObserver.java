/*
 * Watches a RecyclerView adapter and, on every kind of data change (full change, range change with
 * or without payload, insert, move, remove), asks ChannelMessageBoard to refresh the board's empty
 * state.
 */
package app.panel.board;

import androidx.recyclerview.widget.RecyclerView;

import com.daltelin.panelnet.view.widget.ChannelMessageBoard;

public class BoardAdapterObserver extends RecyclerView.AdapterDataObserver {
    /**
     * Board whose empty state is refreshed; it is fixed at construction.
     */
    public final ChannelMessageBoard board;

    public BoardAdapterObserver(ChannelMessageBoard board) {
        this.board = board;
    }

    @Override
    public void onChanged() {
        ChannelMessageBoard.updateEmptyState(this.board);
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        ChannelMessageBoard.updateEmptyState(this.board);
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        // The two-argument call already refreshes, so a payload change refreshes the board
        // twice.
        onItemRangeChanged(positionStart, itemCount);
        ChannelMessageBoard.updateEmptyState(this.board);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        ChannelMessageBoard.updateEmptyState(this.board);
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        // A move keeps the item count the same, yet the refresh still runs here like every other
        // change.
        ChannelMessageBoard.updateEmptyState(this.board);
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        ChannelMessageBoard.updateEmptyState(this.board);
    }
}
