package app.flow;

import android.view.View;

import app.core.AppConfig;

import com.daltelin.panelnet.view.PlayTaskActivity;

/**
 * Hides loading and channel views, then shows either the root layout or the union screen tip,
 * depending on AppConfig.unionScreen.
 */
public final class ShowPlayViewsTask implements Runnable {

    @Override
    public final void run() {
        final PlayTaskActivity.ResultHandler listener = owner;
        listener.owner.setViewVisible(View.GONE, listener.owner.loadingView);
        listener.owner.setViewVisible(View.GONE, listener.owner.channelLayout);
        if (!AppConfig.unionScreen) {
            listener.owner.setViewVisible(View.VISIBLE, listener.owner.noPlayTaskLayout);
        } else {
            // The status is reset to 0 before the tip is made visible, so the tip does not show a
            // stale state.
            listener.owner.unionScreenTipView.setUnionStatus(0);
            listener.owner.setViewVisible(View.VISIBLE, listener.owner.unionScreenTipView);
        }
    }

    public ShowPlayViewsTask(PlayTaskActivity.ResultHandler listener) {
        super();
        owner = listener;
    }

    public final PlayTaskActivity.ResultHandler owner;
}
