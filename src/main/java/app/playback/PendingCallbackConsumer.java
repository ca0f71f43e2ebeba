/*
 * Passes a successful BaseResponse to the manager's pending callback once, then clears it so later
 * responses do not call it again; a null or failed response leaves the callback in place.
 */
package app.playback;

import app.api.BaseResponse;

import io.reactivex.functions.Consumer;

public final class PendingCallbackConsumer implements Consumer {
    public final PanelNetManager panel;

    @Override
    public final void accept(Object o) {
        BaseResponse resp = (BaseResponse) o;
        if (resp != null && resp.isSuccess() && panel.pendingCallback != null) {
            panel.pendingCallback.onSuccess(resp);
            panel.pendingCallback = null;
        }
    }

    public PendingCallbackConsumer(PanelNetManager panel) {
        this.panel = panel;
    }

}
