/*
 * Key listener for a FloatDialog that decides whether a key press is consumed, reading the
 * builder's cancelable flag on every press so later changes to it take effect.
 */
package app.panel.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final FloatDialog.FloatDialogBuilder builder;

    public BackKeyListener(FloatDialog.FloatDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Returning true consumes Back, so Back is swallowed only while
        // cancelable.
        return this.builder.cancelable && keyCode == KeyEvent.KEYCODE_BACK;
    }
}
