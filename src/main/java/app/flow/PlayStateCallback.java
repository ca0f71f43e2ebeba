/*
 * Moves the activity into the program-playing display for one Program once dispatched. The channel
 * layout is shown and the loading and no-task views are hidden. ProgramScheduler decides whether
 * the program counts as a union program, and only such a program brings up the union tip, and only
 * when that view exists.
 */
package app.flow;

import android.view.View;

import app.api.model.Program;
import app.core.util.ThreadDispatch;
import app.playback.ProgramScheduler;

import com.daltelin.panelnet.view.PlayTaskActivity;

public final class PlayStateCallback implements ThreadDispatch.Callback {
    @Override
    public final void accept(Object obj) {
        // Same opening sequence as ShowPlaybackViewsCallback. It also shows union status 2 for
        // union programs and toggles the hint by pendingId.
        activity.needDownload = false;
        activity.setViewVisible(View.VISIBLE, activity.channelLayout);
        activity.setViewVisible(View.GONE, activity.loadingView);
        activity.setViewVisible(View.GONE, activity.noPlayTaskLayout);
        if (ProgramScheduler.Holder.INSTANCE.isUnionProgram(channel)) {
            if (activity.unionScreenTipView != null) {
                activity.unionScreenTipView.setUnionStatus(2);
                activity.setViewVisible(View.VISIBLE, activity.unionScreenTipView);
            }
        }
        // Any pendingId other than -1, for example 5, shows taskProgressLayout; exactly -1 hides
        // it.
        if (activity.pendingId != -1) {
            activity.setViewVisible(View.VISIBLE, activity.taskProgressLayout);
        } else {
            activity.setViewVisible(View.GONE, activity.taskProgressLayout);
        }
    }

    public PlayStateCallback(PlayTaskActivity activity, Program program) {
        this.activity = activity;
        this.channel = program;
    }

    public final Program channel;
    public final PlayTaskActivity activity;
}
