/*
 * RxJava Action that closes the FloatDialog builder's dialog only if it is still showing, so a
 * late run after a manual dismissal does nothing.
 */
package app.panel.dialog;

import io.reactivex.functions.Action;

public final class ProgressDismissTask implements Action {
    public final FloatDialog.FloatDialogBuilder builder;

    public ProgressDismissTask(FloatDialog.FloatDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final void run() {
        if (builder.dialog.isShowing()) {
            builder.dialog.dismiss();
        }
    }
}
