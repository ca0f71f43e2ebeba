/*
 * Overlay-permission dialog callback that keeps the owning view model and activity; the SDK
 * version argument is not stored.
 */
package app.viewmodel;

import android.app.Activity;

import app.panel.dialog.OverlayPermissionDialog;

public class PermissionDialogCallback implements OverlayPermissionDialog.OverlayCallback {

    public final AppViewModel owner;
    public final Activity activity;

    public PermissionDialogCallback(AppViewModel owner, int sdkVersion, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }
}
