/*
 * When dispatched, hides the activity's enterpriseExpireView; the argument to accept is ignored.
 */
package app.flow;

import app.core.util.ThreadDispatch;

import com.daltelin.panelnet.view.PlayTaskActivity;

public final class HideFrameCallback implements ThreadDispatch.Callback {
    public final PlayTaskActivity activity;

    @Override
    public final void accept(Object obj) {
        // 8 is View.GONE, passed here as a literal.
        activity.setViewVisible(8, activity.enterpriseExpireView);
    }

    public HideFrameCallback(PlayTaskActivity activity) {
        this.activity = activity;
    }
}
