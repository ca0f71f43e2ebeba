package app.panel.dialog;

import e.a.x.a_2;

/**
 * Scheduled action that closes the exit dialog if it is still showing.
 */
public final class ExitDismissTask implements a_2 {
    public final ExitDialog.Builder builder;

    public ExitDismissTask(ExitDialog.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void run() {
        ExitDialog.Builder builder = this.builder;
        if (builder.dialog.isShowing()) {
            builder.dialog.dismiss();
        }
    }
}
