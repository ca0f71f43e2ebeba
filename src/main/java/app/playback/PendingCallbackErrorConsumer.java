/*
 * Error path of the pending-callback request: any Throwable reports onError to the owner's pending
 * callback if one is set. It then clears pendingCallback so a later result does not reach it.
 */
package app.playback;

import io.reactivex.functions.Consumer;

public final class PendingCallbackErrorConsumer implements Consumer<Throwable> {
    public final PanelNetManager owner;

    public PendingCallbackErrorConsumer(PanelNetManager panelNetManager) {
        this.owner = panelNetManager;
    }

    @Override
    public final void accept(Throwable th) {
        PanelNetManager panelNetManager = this.owner;
        PanelNetManager.ResultCallback resultCallback = panelNetManager.pendingCallback;
        if (resultCallback != null) {
            resultCallback.onError();
        }
        panelNetManager.pendingCallback = null;
    }
}
