/*
 * Tears down the current channel display, either before another program loads or to fall back to a
 * no-task screen. It first empties and stops the scrolling title view and drops the activity's
 * reference to it. With thenPlay false it releases ScreenPlayManager playback and shows either the
 * no-task layout or, when AppConfig.unionScreen is set, the union tip reset to status 0. With
 * thenPlay true it shows the loading view instead. Both paths end by hiding channelLayout and
 * cornerErrorTip.
 */
package app.flow;

import android.view.View;

import app.core.AppConfig;
import app.core.util.ThreadDispatch;
import app.playback.ScreenPlayManager;

import com.daltelin.panelnet.view.PlayTaskActivity;
import com.daltelin.panelnet.view.widget.AutoScrollTextView;

public final class ScrollTextClearCallback implements ThreadDispatch.Callback {
    @Override
    public final void accept(Object obj) {
        if (activity.scrollTextView != null) {
            AutoScrollTextView autoScrollTextView = activity.scrollTextView;
            autoScrollTextView.setText("");
            autoScrollTextView.invalidate();
            autoScrollTextView.scrolling = false;
            // Nulling the field makes StartChannelCallback build a fresh AutoScrollTextView the
            // next time a title overlay is enabled.
            activity.scrollTextView = null;
        }
        if (!thenPlay) {
            ScreenPlayManager.getInstance(activity.selfRef.get()).releasePlay();
            activity.setViewVisible(View.GONE, activity.taskProgressLayout);
            activity.setViewVisible(View.GONE, activity.loadingView);
            if (!AppConfig.unionScreen) {
                activity.setViewVisible(View.VISIBLE, activity.noPlayTaskLayout);
            } else {
                // unionScreenTipView is dereferenced without a null check here.
                activity.unionScreenTipView.setUnionStatus(0);
                activity.setViewVisible(View.VISIBLE, activity.unionScreenTipView);
            }
        } else {
            activity.setViewVisible(View.VISIBLE, activity.loadingView);
            activity.setViewVisible(View.GONE, activity.noPlayTaskLayout);
            activity.setViewVisible(View.GONE, activity.unionScreenTipView);
        }
        activity.setViewVisible(View.GONE, activity.channelLayout);
        activity.setViewVisible(View.GONE, activity.cornerErrorTip);
    }

    public ScrollTextClearCallback(PlayTaskActivity activity, boolean thenPlay) {
        this.activity = activity;
        this.thenPlay = thenPlay;
    }

    public final boolean thenPlay;
    public final PlayTaskActivity activity;
}
