package app.playback;

import io.reactivex.functions.Consumer;

public final class RefreshConsumer implements Consumer {
    public final PanelNetManager owner;

    public RefreshConsumer(PanelNetManager owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object obj) {
        // Ignores the response content and always disposes the report subscription.
        owner.downloadReportSubscription.dispose();
    }
}
