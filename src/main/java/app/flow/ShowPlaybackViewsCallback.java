package app.flow;

import app.core.util.ThreadDispatch;

import com.daltelin.panelnet.view.PlayTaskActivity;

public final class ShowPlaybackViewsCallback implements ThreadDispatch.Callback {
    public final PlayTaskActivity activity;

    @Override
    public final void accept(Object obj) {
        // Clears needDownload first, then shows the channel layout and hides the loading, root
        // and hint views.
        activity.needDownload = false;
        activity.setViewVisible(0, activity.channelLayout);
        activity.setViewVisible(8, activity.loadingView);
        activity.setViewVisible(8, activity.noPlayTaskLayout);
        activity.setViewVisible(8, activity.taskProgressLayout);
    }

    public ShowPlaybackViewsCallback(PlayTaskActivity PlayTaskActivity) {
        this.activity = PlayTaskActivity;
    }
}
