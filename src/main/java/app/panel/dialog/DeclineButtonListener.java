package app.panel.dialog;

import android.view.View;

/**
 * Forwards the click to onCancel; without a callback the click is ignored.
 */
public final class DeclineButtonListener implements View.OnClickListener {
    public final ConfirmationDialog.ConfirmationDialogBuilder builder;

    public DeclineButtonListener(ConfirmationDialog.ConfirmationDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final void onClick(View view) {
        // The callback is read at click time, so one set after the listener was attached is still
        // used.
        if (this.builder.callback != null) {
            this.builder.callback.onCancel();
        }

    }
}
