/*
 * Handles the disagree button of the privacy dialog. With a callback present, it stores "false"
 * under key.privacy in the persist_db store and then exits the whole app through AppExitManager.
 */
package app.panel.dialog;

import android.view.View;

import app.flow.HostActionBinder;
import app.playback.AppExitManager;
import app.storage.cleanup.PrefsStore;

import com.tools.logging.core.util.LogUtils;

public final class DisagreeClickListener implements View.OnClickListener {
    public final PrivacyDialog.Builder builder;

    public DisagreeClickListener(PrivacyDialog.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void onClick(View view) {
        PrivacyDialog.PrivacyCallback callback = this.builder.callback;
        if (callback != null) {
            // The callback must be a HostActionBinder, or the cast throws before anything is
            // stored.
            HostActionBinder binder = (HostActionBinder) callback;
            LogUtils.info("kgzn_octopus", "不同意协议");
            PrefsStore.putString("persist_db", "key.privacy", "false");
            AppExitManager.getInstance().exitApp();
        }

    }
}
