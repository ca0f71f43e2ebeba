/*
 * ThreadDispatch callback on the playback page that shows the load-failure toast only while
 * retryReady is true, ignoring the value passed in.
 */
package app.flow;

import app.core.util.ThreadDispatch;
import app.panel.dialog.TipToast;

import com.daltelin.panelnet.R;
import com.daltelin.panelnet.view.PlayTaskActivity;

/**
 * 节目加载失败时弹出提示，并清除标记。
 */
public final class LoadFailToastListener implements ThreadDispatch.Callback {
    public final PlayTaskActivity.PlaybackCallback callback;
    public final PlayTaskActivity activity;

    public LoadFailToastListener(PlayTaskActivity.PlaybackCallback playbackCallback, PlayTaskActivity playTaskActivity) {
        this.callback = playbackCallback;
        this.activity = playTaskActivity;
    }

    @Override
    public final void accept(Object obj) {
        if (activity.retryReady) {
            TipToast
                    .getInstance(activity).show(R.drawable.ic_toast_fail, activity.getString(R.string.str_load_fail_simple));
            // Clearing the flag stops repeat toasts until the activity sets retryReady to true
            // again.
            activity.retryReady = false;
        }
    }
}
