package app.flow;

import android.view.View;

import app.core.util.ThreadDispatch;

import com.daltelin.panelnet.view.PlayTaskActivity;

public final class HideUnionCallback implements ThreadDispatch.Callback {
    public final PlayTaskActivity activity;

    @Override
    public final void accept(Object obj) {
        activity.setViewVisible(View.GONE, activity.noPlayTaskLayout);
        // unionScreenTipView is dereferenced without a null check here. The status is reset before
        // hiding.
        activity.unionScreenTipView.setUnionStatus(0);
        activity.setViewVisible(View.GONE, activity.unionScreenTipView);
    }

    public HideUnionCallback(PlayTaskActivity activity) {
        this.activity = activity;
    }
}
