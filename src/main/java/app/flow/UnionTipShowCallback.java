/*
 * Once dispatched, sets the union screen tip to status 1 and makes it visible.
 * ScrollTextClearCallback uses status 0 and PlayStateCallback status 2 for the same view.
 */
package app.flow;

import android.view.View;

import app.core.AppConfig;
import app.core.util.ThreadDispatch;

import com.daltelin.panelnet.view.PlayTaskActivity;

public final class UnionTipShowCallback implements ThreadDispatch.Callback {
    public final PlayTaskActivity activity;

    @Override
    public final void accept(Object obj) {
        // The tip is shown only while AppConfig.unionScreen is set and the view exists.
        if (AppConfig.unionScreen) {
            if (activity.unionScreenTipView != null) {
                // The status is set before the visibility changes, so the tip appears already
                // updated.
                activity.unionScreenTipView.setUnionStatus(1);
                activity.setViewVisible(View.VISIBLE, activity.unionScreenTipView);
            }
        }
    }

    public UnionTipShowCallback(PlayTaskActivity activity) {
        this.activity = activity;
    }
}
