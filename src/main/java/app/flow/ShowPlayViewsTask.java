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
        handler.owner.setViewVisible(View.GONE, handler.owner.loadingView);
        handler.owner.setViewVisible(View.GONE, handler.owner.channelLayout);
        if (!AppConfig.unionScreen) {
            handler.owner.setViewVisible(View.VISIBLE, handler.owner.noPlayTaskLayout);
        } else {
            // The status is reset to 0 before the tip is made visible, so the tip does not show a
            // stale state.
            handler.owner.unionScreenTipView.setUnionStatus(0);
            handler.owner.setViewVisible(View.VISIBLE, handler.owner.unionScreenTipView);
        }
    }

    public ShowPlayViewsTask(PlayTaskActivity.ResultHandler handler) {
        super();
        this.handler = handler;
    }

    public final PlayTaskActivity.ResultHandler handler;
}
