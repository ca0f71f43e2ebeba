/*
 * Last step of the APK info request: when a response arrives it disposes the manager's
 * apkInfoSubscription if it is still active, which ends that request stream.
 */
package app.playback;

import app.net.model.ApkInfo;

import io.reactivex.functions.Consumer;

public final class ApkInfoDisposeConsumer implements Consumer {
    public final PanelNetManager panel;

    @Override
    public final void accept(Object o) {
        PanelNetManager panel = this.panel;
        ApkInfo it = (ApkInfo) o;
        if (panel.apkInfoSubscription != null && !panel.apkInfoSubscription.isDisposed()) {
            panel.apkInfoSubscription.dispose();
        }
    }

    public ApkInfoDisposeConsumer(PanelNetManager panel) {
        this.panel = panel;
    }

}
