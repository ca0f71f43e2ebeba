/*
 * Stores the fetched user agreement as JSON under "key_useragreement" in the "persist_db"
 * preferences. It then disposes the manager's agreementSubscription if that is still active,
 * ending the request stream.
 */
package app.playback;

import app.storage.cleanup.PrefsStore;
import app.api.Json;
import app.core.net.data.response.model.ProtocolInfo;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class UserAgreementConsumer implements Consumer {
    public final PanelNetManager panel;

    @Override
    public final void accept(Object o) {
        ProtocolInfo protocol = (ProtocolInfo) o;
        // 写入用户协议结果到持久化存储
        PrefsStore.putString("persist_db", "key_useragreement", Json.toJson(protocol));
        // 释放用户协议订阅
        Disposable subscription = panel.agreementSubscription;
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    public UserAgreementConsumer(PanelNetManager panel) {
        this.panel = panel;
    }

}
