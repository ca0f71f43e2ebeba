package app.playback;

import app.api.Json;
import app.core.net.data.response.model.ProtocolInfo;
import app.storage.cleanup.PrefsStore;

import java.util.Objects;

public final class PrivacyPolicyConsumer implements io.reactivex.functions.Consumer<ProtocolInfo> {
    public final PanelNetManager owner;

    public PrivacyPolicyConsumer(PanelNetManager panelNetManager) {
        this.owner = panelNetManager;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(ProtocolInfo privacyPolicy) {
        PanelNetManager panelNetManager = this.owner;
        ProtocolInfo privacyPolicy2 = privacyPolicy;
        Objects.requireNonNull(panelNetManager);
        PrefsStore.putString("persist_db", "key_pravicy_policy", Json.toJson(privacyPolicy2));
        io.reactivex.disposables.Disposable subscription = panelNetManager.pollSubscription;
        if (subscription == null || subscription.isDisposed()) {
            return;
        }
        panelNetManager.pollSubscription.dispose();
    }
}
