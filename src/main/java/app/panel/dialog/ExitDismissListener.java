/*
 * Disposes the exit builder's countdown subscription when the dialog is dismissed, skipping a null
 * or already disposed one, so repeated dismissals are harmless.
 */
package app.panel.dialog;

import android.content.DialogInterface;

public final class ExitDismissListener implements DialogInterface.OnDismissListener {
    public final ExitDialog.Builder builder;

    public ExitDismissListener(ExitDialog.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (builder.disposable != null && !builder.disposable.isDisposed()) {
            builder.disposable.dispose();
        }
    }
}
