/*
 * When dispatched, hides the union screen tip and shows the no-play-task layout in that order. The
 * accept argument is ignored and no other state changes.
 */
package app.flow;

import android.view.View;

import app.core.util.ThreadDispatch;

import com.daltelin.panelnet.view.PlayTaskActivity;

public final class ResetViewsCallback implements ThreadDispatch.Callback {
    public final PlayTaskActivity activity;

    @Override
    public final void accept(Object obj) {
        activity.setViewVisible(View.GONE, activity.unionScreenTipView);
        activity.setViewVisible(View.VISIBLE, activity.noPlayTaskLayout);
    }

    public ResetViewsCallback(PlayTaskActivity activity) {
        this.activity = activity;
    }
}
