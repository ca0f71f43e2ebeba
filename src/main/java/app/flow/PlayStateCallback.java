package app.flow;

import app.api.model.Program;
import app.core.util.ThreadDispatch;
import app.playback.ProgramScheduler;

import com.daltelin.panelnet.view.PlayTaskActivity;

public final class PlayStateCallback implements ThreadDispatch.Callback {
    @Override
    public final void accept(Object obj) {
        // Same opening sequence as ShowPlaybackViewsCallback. It also shows union status 2 for
        // enabled programs and toggles the hint by pendingId.
        activity.needDownload = false;
        activity.setViewVisible(0, activity.channelLayout);
        activity.setViewVisible(8, activity.loadingView);
        activity.setViewVisible(8, activity.noPlayTaskLayout);
        if (ProgramScheduler.Holder.INSTANCE.isEnabled(channel)) {
            // The tip view may be null. In that case the union state is skipped silently.
            if (activity.unionScreenTipView != null) {
                activity.unionScreenTipView.setUnionStatus(2);
                activity.setViewVisible(0, activity.unionScreenTipView);
            }
        }
        // -1 means nothing is pending, so the hint is hidden.
        if (activity.pendingId != -1) {
            activity.setViewVisible(0, activity.taskProgressLayout);
        } else {
            activity.setViewVisible(8, activity.taskProgressLayout);
        }
    }

    public PlayStateCallback(PlayTaskActivity PlayTaskActivity, Program program) {
        this.activity = PlayTaskActivity;
        this.channel = program;
    }

    public final Program channel;
    public final PlayTaskActivity activity;
}
