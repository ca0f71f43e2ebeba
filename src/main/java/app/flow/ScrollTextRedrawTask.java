/*
 * Posted by StartChannelCallback with a 3000 ms delay. It resets the scroll view to its own
 * current text, turns scrolling on and invalidates it so it redraws.
 */
package app.flow;

import com.daltelin.panelnet.view.widget.AutoScrollTextView;

public final class ScrollTextRedrawTask implements Runnable {

    @Override
    public final void run() {
        AutoScrollTextView autoScrollTextView = layoutCallback.activity.scrollTextView;
        // ScrollTextClearCallback may have set the field to null before the delay ran.
        if (autoScrollTextView != null) {
            autoScrollTextView.setText(autoScrollTextView.getText().toString());
            layoutCallback.activity.scrollTextView.scrolling = true;
            layoutCallback.activity.scrollTextView.invalidate();
        }
    }

    public ScrollTextRedrawTask(ChannelLayoutCallback layoutCallback) {
        super();
        this.layoutCallback = layoutCallback;
    }

    public final ChannelLayoutCallback layoutCallback;
}
