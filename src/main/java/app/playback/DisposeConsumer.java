package app.playback;

import app.net.model.ScreenIdResponse;

public final class DisposeConsumer implements e.a.x.b_2<ScreenIdResponse> {
    public final PanelNetManager host;

    public DisposeConsumer(PanelNetManager panelNetManager) {
        this.host = panelNetManager;
    }

    @Override // e.a.x.b_2
    public final void a(ScreenIdResponse screenIdResponse) {
        // The response is unused. It only calls e() on apkUpdateSubscription, unless that is null
        // or i() returns true.
        PanelNetManager panelNetManager = this.host;
        e.a.v.b_2 subscription = panelNetManager.apkUpdateSubscription;
        if (subscription == null || subscription.i()) {
            return;
        }
        panelNetManager.apkUpdateSubscription.e();
    }
}
