package app.flow;

import app.core.AppConfig;

import com.daltelin.panelnet.view.PlayTaskActivity;

/**
 * Hides loading and channel views, then shows either the root layout or the union screen tip,
 * depending on AppConfig.resumed.
 */
public final class ShowPlayViewsTask implements Runnable {

    @Override
    public final void run() {
        final PlayTaskActivity.TaskListener listener = owner;
        listener.activity.setViewVisible(8, listener.activity.loadingView);
        listener.activity.setViewVisible(8, listener.activity.channelLayout);
        if (!AppConfig.resumed) {
            listener.activity.setViewVisible(0, listener.activity.rootLayout);
        } else {
            // The status is reset to 0 before the tip is made visible, so the tip does not show a
            // stale state.
            listener.activity.unionScreenTip.setUnionStatus(0);
            listener.activity.setViewVisible(0, listener.activity.unionScreenTip);
        }
    }

    public ShowPlayViewsTask(PlayTaskActivity.TaskListener listener) {
        super();
        owner = listener;
    }

    public final PlayTaskActivity.TaskListener owner;
}
