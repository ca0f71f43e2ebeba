/*
 * Handles the agree button of the privacy dialog. When the builder has a callback, it records
 * acceptance as "true" under key.privacy in the persist_db store, marks the host activity as
 * agreed and closes that activity's privacy dialog. It then lets the startup activity continue
 * with either its rotation page clicks or its permission requests.
 */
package app.panel.dialog;

import android.view.View;

import app.flow.BaseActivity;
import app.flow.HostActionBinder;
import app.flow.StartupCallback;
import app.storage.cleanup.PrefsStore;

import com.daltelin.panelnet.view.StartupActivity;
import com.tools.logging.core.util.LogUtils;

public final class AgreeClickListener implements View.OnClickListener {
    public final PrivacyDialog.Builder builder;

    public AgreeClickListener(PrivacyDialog.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void onClick(View view) {
        PrivacyDialog.PrivacyCallback callback = this.builder.callback;
        if (callback != null) {
            // The callback must be a HostActionBinder; any other PrivacyCallback implementation
            // throws ClassCastException here, before anything is stored.
            HostActionBinder binder = (HostActionBinder) callback;
            LogUtils.info("kgzn_octopus", "同意协议");
            PrefsStore.putString("persist_db", "key.privacy", "true");
            BaseActivity host = binder.host;
            host.privacyAgreed = true;
            host.privacyDialog.dismiss();
            BaseActivity.Callback listener = binder.callback;
            if (listener != null) {
                // Startup continues only when the binder carries a listener, and that listener
                // must be a StartupCallback.
                StartupActivity startupActivity = ((StartupCallback) listener).activity;
                if (startupActivity.showRotationPage) {
                    startupActivity.bindRotationClicks();
                } else {
                    startupActivity.requestPermissions();
                }
            }
        }

    }
}
