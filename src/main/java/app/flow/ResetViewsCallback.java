package app.flow;

import app.core.util.ThreadDispatch;

import com.daltelin.panelnet.view.PlayTaskActivity;

public final class ResetViewsCallback implements ThreadDispatch.Callback {
    public final PlayTaskActivity activity;

    @Override
    public final void accept(Object obj) {
        // Hides the union tip before showing the root layout, so only one of the two is visible.
        activity.setViewVisible(8, activity.unionScreenTipView);
        activity.setViewVisible(0, activity.noPlayTaskLayout);
    }

    public ResetViewsCallback(PlayTaskActivity PlayTaskActivity) {
        this.activity = PlayTaskActivity;
    }
}
