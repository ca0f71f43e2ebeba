/*
 * When dispatched, hides the activity's taskProgressLayout through setViewVisible with View.GONE.
 * The argument given to accept is ignored, and no other state changes.
 */
package app.flow;

import android.view.View;

import app.core.util.ThreadDispatch;

import com.daltelin.panelnet.view.PlayTaskActivity;

public final class HideOverlayCallback implements ThreadDispatch.Callback {
    public final PlayTaskActivity activity;

    @Override
    public final void accept(Object obj) {
        activity.setViewVisible(View.GONE, activity.taskProgressLayout);
    }

    public HideOverlayCallback(PlayTaskActivity activity) {
        this.activity = activity;
    }
}
