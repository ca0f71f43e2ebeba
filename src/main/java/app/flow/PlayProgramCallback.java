/*
 * Holds a PlayTaskActivity and a Program. When dispatched, it asks the activity to check storage
 * for that program with the download flag off; the accept argument is not read.
 */
package app.flow;

import app.api.model.Program;
import app.core.util.ThreadDispatch;

import com.daltelin.panelnet.view.PlayTaskActivity;

public final class PlayProgramCallback implements ThreadDispatch.Callback {
    @Override
    public final void accept(Object obj) {
        // false is the counterpart of DownloadProgramCallback's true for the same call.
        this.activity.checkStorageAndDownload(this.channel, false);
    }

    public PlayProgramCallback(PlayTaskActivity activity, Program program) {
        this.activity = activity;
        this.channel = program;
    }

    public final Program channel;
    public final PlayTaskActivity activity;
}
