package app.panel.board;

import androidx.recyclerview.widget.RecyclerView;

import com.daltelin.panelnet.view.widget.ChannelMessageBoard;

/**
 * Every adapter change callback funnels into the same board refresh, so all change kinds are
 * treated alike.
 */
public class BoardAdapterObserver extends RecyclerView.g_2 {
    public final ChannelMessageBoard board;

    public BoardAdapterObserver(ChannelMessageBoard board) {
        this.board = board;
    }

    @Override
    public void a() {
        ChannelMessageBoard.onAdapterChanged(this.board);
    }

    @Override
    public void b(int positionStart, int itemCount) {
        ChannelMessageBoard.onAdapterChanged(this.board);
    }

    @Override
    public void c(int positionStart, int itemCount, Object payload) {
        // Delegating to b already triggers a refresh, so a payload change refreshes the board
        // twice.
        b(positionStart, itemCount);
        ChannelMessageBoard.onAdapterChanged(this.board);
    }

    @Override
    public void d(int positionStart, int itemCount) {
        ChannelMessageBoard.onAdapterChanged(this.board);
    }

    @Override
    public void e(int fromPosition, int toPosition, int itemCount) {
        ChannelMessageBoard.onAdapterChanged(this.board);
    }

    @Override
    public void f(int positionStart, int itemCount) {
        ChannelMessageBoard.onAdapterChanged(this.board);
    }
}
