/*
 * Shows a corner error tip chosen from a status string once dispatched. Network errors switch to
 * the host network error status when the stored screen_type preference in persist_db equals one
 * particular value. Server and union-client errors are shown as given, and any other status shows
 * nothing new. Whenever the tip view exists, taskProgressLayout is hidden afterwards.
 */
package app.flow;

import android.view.View;

import app.core.util.ThreadDispatch;
import app.storage.cleanup.PrefsStore;

import com.daltelin.panelnet.view.PlayTaskActivity;

public final class StatusTipCallback implements ThreadDispatch.Callback {
    @Override
    public final void accept(Object obj) {
        // Nothing happens, and the hint stays visible, when cornerErrorTip is null.
        if (activity.cornerErrorTip != null) {
            // A switch on a String throws NullPointerException when status is null.
            switch (status) {
                case "status_play_tip_network_error":
                    // The host of a joined screen shows its own network error tip
                    String screenType = PrefsStore.getString("persist_db", "screen_type", "\u5355\u5c4f");
                    if (screenType.equals("\u8054\u5c4f/\u4e3b\u673a")) {
                        activity.cornerErrorTip.showStatus("status_play_tip_host_network_error");
                    } else {
                        activity.cornerErrorTip.showStatus("status_play_tip_network_error");
                    }
                    break;
                case "status_play_tip_server_error":
                case "status_play_tip_union_client_error":
                    activity.cornerErrorTip.showStatus(status);
                    break;
                default:
                    break;
            }
            activity.setViewVisible(View.GONE, activity.taskProgressLayout);
        }
    }

    public StatusTipCallback(PlayTaskActivity activity, String status) {
        this.activity = activity;
        this.status = status;
    }

    public final String status;
    public final PlayTaskActivity activity;
}
