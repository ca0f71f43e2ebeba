package app.flow;

import android.view.View;

import app.core.util.ThreadDispatch;

import com.daltelin.panelnet.view.PlayTaskActivity;

public final class ShowPlaybackViewsCallback implements ThreadDispatch.Callback {
    public final PlayTaskActivity activity;

    @Override
    public final void accept(Object obj) {
        // Clears needDownload first, then shows the channel layout and hides the loading, root
        // and hint views.
        activity.needDownload = false;
        activity.setViewVisible(View.VISIBLE, activity.channelLayout);
        activity.setViewVisible(View.GONE, activity.loadingView);
        activity.setViewVisible(View.GONE, activity.noPlayTaskLayout);
        activity.setViewVisible(View.GONE, activity.taskProgressLayout);
    }

    public ShowPlaybackViewsCallback(PlayTaskActivity activity) {
        this.activity = activity;
    }
}
