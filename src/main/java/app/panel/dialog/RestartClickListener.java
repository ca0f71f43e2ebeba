/*
 * Restarts the app from the exit dialog. With a callback present, it clears
 * AppConfig.updateDialogShown, closes the exit dialog and schedules a restart through
 * UpdateHelper.delayedRestart.
 */
package app.panel.dialog;

import android.view.View;

import app.core.AppConfig;
import app.flow.BaseActivity;
import app.update.UpdateHelper;

public final class RestartClickListener implements View.OnClickListener {
    public final ExitDialog.Builder builder;

    public RestartClickListener(ExitDialog.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void onClick(View view) {
        if (this.builder.callback != null) {
            ExitDialog.ExitCallback callback = this.builder.callback;
            BaseActivity.ExitCallbackImpl exitCallback = (BaseActivity.ExitCallbackImpl) callback;
            AppConfig.updateDialogShown = false;
            exitCallback.activity.exitDialog.dismiss();
            // Passes the application context, which stays valid after the activity is gone.
            UpdateHelper.delayedRestart(exitCallback.activity.getApplicationContext());
        }
    }
}
