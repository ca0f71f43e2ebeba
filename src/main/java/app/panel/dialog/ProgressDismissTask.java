package app.panel.dialog;

import e.a.x.a_2;

public final class ProgressDismissTask implements a_2 {
    public final FloatDialog.FloatDialogBuilder builder;

    public ProgressDismissTask(FloatDialog.FloatDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final void run() {
        FloatDialog.FloatDialogBuilder builder = this.builder;
        // Checked so a dialog that is already closed is not dismissed a second time.
        if (builder.dialog.isShowing()) {
            builder.dialog.dismiss();
        }
    }
}
