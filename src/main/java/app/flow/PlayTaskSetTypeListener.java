/*
 * ThreadDispatch callback that sets the playback page's loading view to type 2 through the result
 * handler's owner; the received value is ignored.
 */
package app.flow;

import app.core.util.ThreadDispatch;

import com.daltelin.panelnet.view.PlayTaskActivity;

public final class PlayTaskSetTypeListener implements ThreadDispatch.Callback {
    public final PlayTaskActivity.ResultHandler handler;

    public PlayTaskSetTypeListener(PlayTaskActivity.ResultHandler resultHandler) {
        this.handler = resultHandler;
    }

    @Override
    public final void accept(Object obj) {
        this.handler.owner.loadingView.setType(2);
    }
}
