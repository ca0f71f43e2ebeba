package app.playback;

import app.net.model.ApkInfo;

import io.reactivex.functions.Consumer;

public final class SubscriptionResetConsumer implements Consumer {
    public final PanelNetManager panel;

    @Override
    public final void accept(Object o) {
        PanelNetManager panel = this.panel;
        ApkInfo it = (ApkInfo) o;
        // Disposes the bind subscription once a response arrives, so the request does not stay
        // subscribed.
        if (panel.bindSubscription != null && !panel.bindSubscription.isDisposed()) {
            panel.bindSubscription.dispose();
        }
    }

    public SubscriptionResetConsumer(PanelNetManager panel) {
        this.panel = panel;
    }

}
