package app.panel.board;

import android.graphics.Bitmap;

import com.daltelin.panelnet.view.widget.MessageBoardView;

import e.a.x.b_2;

/**
 * Sets each emitted object as the board's user icon; any value that is not a Bitmap fails the
 * cast.
 */
public final class BoardBitmapConsumer implements b_2 {
    public final MessageBoardView boardView;

    public BoardBitmapConsumer(MessageBoardView boardView) {
        this.boardView = boardView;
    }

    @Override
    public final void a(Object obj) {
        this.boardView.userIcon.setImage((Bitmap) obj);
    }
}
