package app.flow;

import android.content.DialogInterface;

import app.playback.AppExitManager;
import app.storage.cleanup.PrefsStore;

public final class PrivacyDismissListener implements DialogInterface.OnDismissListener {
    public final BaseActivity activity;

    public PrivacyDismissListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // The app exits only when privacy is not marked agreed and the stored privacy flag
        // reads "false", case-insensitively; a missing key defaults to "false".
        if (!this.activity.privacyAgreed && "false".equalsIgnoreCase(
                PrefsStore.getString("persist_db", "key.privacy",
                        "false"))) {
            AppExitManager.getInstance().exitApp();
        }
    }
}
