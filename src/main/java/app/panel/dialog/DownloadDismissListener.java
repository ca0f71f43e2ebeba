/*
 * When a FloatDialog is dismissed, disposes the builder's subscription if it is still live, so
 * nothing it drives keeps running after the dialog closes.
 */
package app.panel.dialog;

import android.content.DialogInterface;

public final class DownloadDismissListener implements DialogInterface.OnDismissListener {
    public final FloatDialog.FloatDialogBuilder builder;

    public DownloadDismissListener(FloatDialog.FloatDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (builder.subscription != null && !builder.subscription.isDisposed()) {
            builder.subscription.dispose();
        }
    }
}
