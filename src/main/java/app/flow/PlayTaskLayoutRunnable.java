/*
 * Runnable run for a playback-page result: it hides the loading view and channel layout, then
 * shows one of two views, chosen by AppConfig.unionScreen.
 */
package app.flow;

import android.view.View;

import app.core.AppConfig;

import com.daltelin.panelnet.view.PlayTaskActivity;

public final class PlayTaskLayoutRunnable implements Runnable {
    public final PlayTaskActivity.ResultHandler handler;

    public PlayTaskLayoutRunnable(PlayTaskActivity.ResultHandler resultHandler) {
        this.handler = resultHandler;
    }

    @Override
    public final void run() {
        handler.owner.setViewVisible(View.GONE, handler.owner.loadingView);
        handler.owner.setViewVisible(View.GONE, handler.owner.channelLayout);
        // A single screen shows the root layout; a union screen shows the union-screen tip with status 0.
        if (!AppConfig.unionScreen) {
            handler.owner.setViewVisible(View.VISIBLE, handler.owner.noPlayTaskLayout);
            return;
        }
        // The union status is set before the tip becomes visible.
        handler.owner.unionScreenTipView.setUnionStatus(0);
        handler.owner.setViewVisible(View.VISIBLE, handler.owner.unionScreenTipView);
    }
}
