package app.playback;

public final class ErrorConsumer2 implements e.a.x.b_2<Throwable> {
    public final PanelNetManager owner;

    public ErrorConsumer2(PanelNetManager panelNetManager) {
        this.owner = panelNetManager;
    }

    @Override // e.a.x.b_2
    public final void a(Throwable th) {
        PanelNetManager panelNetManager = this.owner;
        PanelNetManager.ResultCallback resultCallback = panelNetManager.pendingCallback;
        if (resultCallback != null) {
            resultCallback.onError();
        }
        panelNetManager.pendingCallback = null;
    }
}
