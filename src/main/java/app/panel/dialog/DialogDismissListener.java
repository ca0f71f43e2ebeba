/*
 * Dismiss listener tied to an OverlayPermissionDialog builder; on dismiss it only checks that the
 * builder reference is not null, throwing NullPointerException if it is.
 */
package app.panel.dialog;

import android.content.DialogInterface;

import java.util.Objects;

public final class DialogDismissListener
implements DialogInterface.OnDismissListener {
    
    public final OverlayPermissionDialog.Builder builder;

    public DialogDismissListener(OverlayPermissionDialog.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Objects.requireNonNull(builder);
    }
}
