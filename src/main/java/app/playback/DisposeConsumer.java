package app.playback;

import app.core.net.data.response.model.ScreenIdInfo;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class DisposeConsumer implements Consumer<ScreenIdInfo> {
    public final PanelNetManager host;

    public DisposeConsumer(PanelNetManager panelNetManager) {
        this.host = panelNetManager;
    }

    @Override
    public final void accept(ScreenIdInfo screenIdResponse) {
        // The response is unused. It only disposes screenIdSubscription, unless that is null
        // or already disposed.
        Disposable subscription = host.screenIdSubscription;
        if (subscription == null || subscription.isDisposed()) {
            return;
        }
        host.screenIdSubscription.dispose();
    }
}
