/*
 * RxJava consumer that puts each emitted bitmap into the user icon of the board view.
 */
package app.panel.board;

import android.graphics.Bitmap;

import com.daltelin.panelnet.view.widget.MessageBoardView;

import io.reactivex.functions.Consumer;

public final class BoardBitmapConsumer implements Consumer {
    public final MessageBoardView boardView;

    public BoardBitmapConsumer(MessageBoardView boardView) {
        this.boardView = boardView;
    }

    @Override
    public final void accept(Object bitmap) {
        // With the raw Consumer type, an emission that is not a Bitmap fails here with
        // ClassCastException.
        this.boardView.userIcon.setImage((Bitmap) bitmap);
    }
}
