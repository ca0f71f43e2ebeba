/*
 * Confirms leaving the app from the exit dialog. With a callback present, it clears
 * AppConfig.updateDialogShown, closes the activity's exit dialog and asks AppExitManager to exit
 * the app.
 */
package app.panel.dialog;

import android.view.View;

import app.flow.BaseActivity;
import app.playback.AppExitManager;
import app.core.AppConfig;

public final class ExitConfirmClickListener implements View.OnClickListener {
    public final ExitDialog.Builder builder;

    public ExitConfirmClickListener(ExitDialog.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void onClick(View view) {
        if (this.builder.callback != null) {
            ExitDialog.ExitCallback callback = this.builder.callback;
            // The callback must be a BaseActivity.ExitCallbackImpl to reach the activity holding
            // exitDialog.
            BaseActivity.ExitCallbackImpl exitCallback = (BaseActivity.ExitCallbackImpl) callback;
            AppConfig.updateDialogShown = false;
            exitCallback.activity.exitDialog.dismiss();
            AppExitManager.getInstance().exitApp();
        }
    }
}
