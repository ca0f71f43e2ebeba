package app.flow;

import app.core.AppConfig;
import app.core.util.ThreadDispatch;
import app.playback.ScreenPlayManager;

import com.daltelin.panelnet.view.PlayTaskActivity;
import com.daltelin.panelnet.view.widget.AutoScrollTextView;

public final class ScrollTextClearCallback implements ThreadDispatch.Callback {
    @Override
    public final void accept(Object obj) {
        final PlayTaskActivity activity = this.activity;
        boolean visible = this.visible;
        // Scrolling stops and the reference is dropped, so the next start creates or reuses a
        // fresh view.
        if (activity.scrollTextView != null) {
            AutoScrollTextView autoScrollTextView = activity.scrollTextView;
            autoScrollTextView.setText("");
            autoScrollTextView.invalidate();
            autoScrollTextView.scrolling = false;
            activity.scrollTextView = null;
        }
        // false releases playback and shows the idle view. true shows loading for an upcoming
        // start.
        if (!visible) {
            ScreenPlayManager.getInstance(activity.selfRef.get()).releasePlay();
            activity.setViewVisible(8, activity.taskProgressLayout);
            activity.setViewVisible(8, activity.loadingView);
            if (!AppConfig.unionScreen) {
                activity.setViewVisible(0, activity.noPlayTaskLayout);
            } else {
                // unionScreenTipView is dereferenced without a null check here.
                activity.unionScreenTipView.setUnionStatus(0);
                activity.setViewVisible(0, activity.unionScreenTipView);
            }
        } else {
            activity.setViewVisible(0, activity.loadingView);
            activity.setViewVisible(8, activity.noPlayTaskLayout);
            activity.setViewVisible(8, activity.unionScreenTipView);
        }
        // Both branches end with the channel layout and the error tip hidden.
        activity.setViewVisible(8, activity.channelLayout);
        activity.setViewVisible(8, activity.cornerErrorTip);
    }

    public ScrollTextClearCallback(PlayTaskActivity PlayTaskActivity, boolean z) {
        this.activity = PlayTaskActivity;
        this.visible = z;
    }

    public final boolean visible;
    public final PlayTaskActivity activity;
}
