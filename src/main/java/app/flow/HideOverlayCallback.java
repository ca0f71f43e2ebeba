package app.flow;

import app.core.util.ThreadDispatch;

import com.daltelin.panelnet.view.PlayTaskActivity;

public final class HideOverlayCallback implements ThreadDispatch.Callback {
    public final PlayTaskActivity activity;

    @Override
    public final void accept(Object obj) {
        // Hides only the play hint overlay and leaves every other view as it is.
        activity.setViewVisible(8, activity.taskProgressLayout);
    }

    public HideOverlayCallback(PlayTaskActivity PlayTaskActivity) {
        this.activity = PlayTaskActivity;
    }
}
