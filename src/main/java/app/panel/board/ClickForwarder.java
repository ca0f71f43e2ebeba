/*
 * Click listener that passes a click on to the LoadingView's buttonClickListener, reporting the
 * stored target view rather than the view that was clicked.
 */
package app.panel.board;

import android.view.View;

import com.daltelin.panelnet.view.widget.LoadingView;

public class ClickForwarder implements View.OnClickListener {
    public final LoadingView loadingView;
    public final View target;

    public ClickForwarder(LoadingView loadingView, View target) {
        this.loadingView = loadingView;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens when no listener is set.
        if (this.loadingView.buttonClickListener != null) {
            this.loadingView.buttonClickListener.onClick(this.target);
        }
    }
}
