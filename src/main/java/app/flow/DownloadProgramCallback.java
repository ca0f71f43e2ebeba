/*
 * A ThreadDispatch callback that, when run, hands its stored Program to
 * PlayTaskActivity.checkStorageAndDownload. The value passed to accept is ignored, so all input
 * comes from the constructor.
 */
package app.flow;

import app.api.model.Program;
import app.core.util.ThreadDispatch;

import com.daltelin.panelnet.view.PlayTaskActivity;

public final class DownloadProgramCallback implements ThreadDispatch.Callback {
    @Override
    public final void accept(Object obj) {
        // true asks checkStorageAndDownload to download. PlayProgramCallback passes false for the same
        // channel.
        activity.checkStorageAndDownload(channel, true);
    }

    public DownloadProgramCallback(PlayTaskActivity activity, Program program) {
        this.activity = activity;
        this.channel = program;
    }

    public final Program channel;
    public final PlayTaskActivity activity;
}
