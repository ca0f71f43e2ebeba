package app.playback;

import app.net.model.PanelResponse;

import java.util.Objects;

public final class CallbackConsumer implements e.a.x.b_2<PanelResponse> {
    public final PanelNetManager owner;

    public CallbackConsumer(PanelNetManager panelNetManager) {
        this.owner = panelNetManager;
    }

    @Override // e.a.x.b_2
    public final void a(PanelResponse panelResponse) {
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
        panelNetManager.pendingCallback = null;
    }
}
