package app.flow;

import app.api.model.Program;
import app.core.util.ThreadDispatch;

import com.daltelin.panelnet.view.PlayTaskActivity;

public final class StartPlayCallback implements ThreadDispatch.Callback {
    @Override
    public final void accept(Object obj) {
        // true asks checkStorageAndDownload to start. StopPlayCallback passes false for the same
        // channel.
        activity.checkStorageAndDownload(channel, true);
    }

    public StartPlayCallback(PlayTaskActivity PlayTaskActivity, Program program) {
        this.activity = PlayTaskActivity;
        this.channel = program;
    }

    public final Program channel;
    public final PlayTaskActivity activity;
}
