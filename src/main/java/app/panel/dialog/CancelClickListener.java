/*
 * Handles the cancel button of the update FloatDialog. When the builder is cancelable, it
 * dismisses the update dialog through UpdateHelper and finishes every activity tracked by
 * AppExitManager. Separately, a present callback makes it dismiss the builder's own dialog.
 */
package app.panel.dialog;

import android.util.Log;
import android.view.View;

import app.playback.AppExitManager;
import app.update.UpdateDialogCallback;
import app.update.UpdateHelper;

public final class CancelClickListener implements View.OnClickListener {
    public final FloatDialog.FloatDialogBuilder builder;

    public CancelClickListener(FloatDialog.FloatDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final void onClick(View view) {
        if (builder.cancelable) {
            UpdateHelper.dismissUpdateDialog(null);
            AppExitManager.getInstance().finishAllActivities();
        }

        FloatDialog.FloatDialogCallback callback = builder.callback;
        if (callback != null) {
            // The callback must be an UpdateDialogCallback, or this cast throws
            // ClassCastException.
            UpdateDialogCallback dialogCallback = (UpdateDialogCallback) callback;
            Log.d("panzqw", "handleCancel");
            builder.dialog.dismiss();
        }

    }
}
