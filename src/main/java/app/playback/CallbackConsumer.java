/*
 * Rx consumer for an init-info response that routes the result to the owner's pending callback:
 * onSuccess when the response is non-null and successful, onError otherwise. It then clears
 * pendingCallback, so a later response does not reach the same callback.
 */
package app.playback;

import app.core.net.data.response.model.ApiInitInfo;

import java.util.Objects;

public final class CallbackConsumer implements io.reactivex.functions.Consumer<ApiInitInfo> {
    public final PanelNetManager owner;

    public CallbackConsumer(PanelNetManager panelNetManager) {
        this.owner = panelNetManager;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(ApiInitInfo panelResponse) {
        PanelNetManager panelNetManager = this.owner;
        Objects.requireNonNull(panelNetManager);
        if (panelResponse == null || !panelResponse.isSuccess()) {
            PanelNetManager.ResultCallback resultCallback2 = panelNetManager.pendingCallback;
            if (resultCallback2 != null) {
                resultCallback2.onError();
            }
        } else if (panelNetManager.pendingCallback != null) {
            panelNetManager.pendingCallback.onSuccess(panelResponse);
        }
        // Cleared on both branches, even when no callback was set.
        panelNetManager.pendingCallback = null;
    }
}
