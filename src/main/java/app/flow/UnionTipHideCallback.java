/*
 * When dispatched, hides the union screen tip of the activity held by the given UnionListenerImpl,
 * doing nothing when that view is null.
 */
package app.flow;

import android.view.View;

import app.core.util.ThreadDispatch;

import com.daltelin.panelnet.view.PlayTaskActivity;

public final class UnionTipHideCallback implements ThreadDispatch.Callback {
    public final PlayTaskActivity.UnionListenerImpl listener;

    @Override
    public final void accept(Object obj) {
        // accept expects a Boolean or null; any other type fails the cast with ClassCastException.
        Boolean bool = (Boolean) obj;
        PlayTaskActivity activity = listener.activity;
        if (activity.unionScreenTipView != null) {
            activity.setViewVisible(View.GONE, activity.unionScreenTipView);
        }
    }

    public UnionTipHideCallback(PlayTaskActivity.UnionListenerImpl listener) {
        this.listener = listener;
    }
}
