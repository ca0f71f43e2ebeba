/*
 * Saves a fetched privacy-policy response as JSON under key_pravicy_policy in the persist_db
 * store. It then disposes the owner's privacyPolicySubscription unless it is null or already
 * disposed, so no further results arrive.
 */
package app.playback;

import app.api.Json;
import app.core.net.data.response.model.ProtocolInfo;
import app.storage.cleanup.PrefsStore;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Objects;

public final class PrivacyPolicyConsumer implements Consumer<ProtocolInfo> {
    public final PanelNetManager owner;

    public PrivacyPolicyConsumer(PanelNetManager panelNetManager) {
        this.owner = panelNetManager;
    }

    @Override
    public final void accept(ProtocolInfo privacyPolicy) {
        Objects.requireNonNull(owner);
        PrefsStore.putString("persist_db", "key_pravicy_policy", Json.toJson(privacyPolicy));
        Disposable subscription = owner.privacyPolicySubscription;
        if (subscription == null || subscription.isDisposed()) {
            return;
        }
        owner.privacyPolicySubscription.dispose();
    }
}
