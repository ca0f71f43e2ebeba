package app.playback;

import app.core.net.data.response.model.ScreenIdInfo;

public final class DisposeConsumer implements io.reactivex.functions.Consumer<ScreenIdInfo> {
    public final PanelNetManager host;

    public DisposeConsumer(PanelNetManager panelNetManager) {
        this.host = panelNetManager;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(ScreenIdInfo screenIdResponse) {
        // The response is unused. It only disposes screenIdSubscription, unless that is null
        // or already disposed.
        PanelNetManager panelNetManager = this.host;
        io.reactivex.disposables.Disposable subscription = panelNetManager.screenIdSubscription;
        if (subscription == null || subscription.isDisposed()) {
            return;
        }
        panelNetManager.screenIdSubscription.dispose();
    }
}
