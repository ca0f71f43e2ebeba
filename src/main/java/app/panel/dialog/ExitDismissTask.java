/*
 * RxJava Action that closes the exit builder's dialog only if it is still showing, so it does
 * nothing once the dialog is already closed.
 */
package app.panel.dialog;

import io.reactivex.functions.Action;

public final class ExitDismissTask implements Action {
    public final ExitDialog.Builder builder;

    public ExitDismissTask(ExitDialog.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void run() {
        if (builder.dialog.isShowing()) {
            builder.dialog.dismiss();
        }
    }
}
