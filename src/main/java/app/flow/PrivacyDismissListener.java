package app.flow;

import android.content.DialogInterface;

import app.playback.AppExitManager;
import app.storage.cleanup.PrefsStore;

public final class PrivacyDismissListener implements DialogInterface.OnDismissListener {
    public final BaseActivity mActivity;

    public PrivacyDismissListener(BaseActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // The app exits only when no privacy dialog is marked shown and the stored privacy flag
        // reads "false", case-insensitively; a missing key defaults to "false".
        if (!this.mActivity.privacyDialogShown && "false".equalsIgnoreCase(
                PrefsStore.getString("persist_db", "key.privacy",
                        "false"))) {
            AppExitManager.getInstance().exitApp();
        }
    }
}
