package app.playback;

import app.api.Json;
import app.net.model.PrivacyPolicy;
import app.storage.cleanup.PrefsStore;

import java.util.Objects;

public final class PrivacyPolicyConsumer implements e.a.x.b_2<PrivacyPolicy> {
    public final PanelNetManager owner;

    public PrivacyPolicyConsumer(PanelNetManager panelNetManager) {
        this.owner = panelNetManager;
    }

    @Override // e.a.x.b_2
    public final void a(PrivacyPolicy privacyPolicy) {
        PanelNetManager panelNetManager = this.owner;
        PrivacyPolicy privacyPolicy2 = privacyPolicy;
        Objects.requireNonNull(panelNetManager);
        PrefsStore.putString("persist_db", "key_pravicy_policy", Json.toJson(privacyPolicy2));
        e.a.v.b_2 subscription = panelNetManager.pollSubscription;
        if (subscription == null || subscription.i()) {
            return;
        }
        panelNetManager.pollSubscription.e();
    }
}
