/*
 * Stores whether overlay permission is held as the boot-start flag, both in preferences and in the
 * boot-start LiveData that BootStartObserver displays.
 */
package app.panel.dialog;

import android.view.View;

import app.viewmodel.AppViewModel;
import app.viewmodel.PermissionDialogCallback;

import com.daltelin.panelnet.R;
import com.tools.logging.core.util.LogUtils;

/**
 * Click handler for the overlay-permission dialog's refuse button; closes the dialog, then
 * records whether overlay permission is now held.
 */
public final class OverlayRefuseListener 
implements View.OnClickListener {
    
    public final OverlayPermissionDialog.Builder builder;

    @Override
    public final void onClick(View view) {
        OverlayPermissionDialog
        .OverlayCallback callback = builder.callback;
        
        // Without a callback the click does nothing and the dialog stays open.
        if (callback == null) return;
        
        // The callback must be a PermissionDialogCallback; its owner supplies the view model, and
        // its activity supplies the toast text.
        PermissionDialogCallback dialogCallback = 
        (PermissionDialogCallback) callback;
        
        dialogCallback.owner.permissionDialog.dismiss();
        
        AppViewModel model = dialogCallback.owner;
        
        final boolean hasPermission = model.hasOverlayPermission(model.appContext);
        
        // Missing permission stores 1, which BootStartObserver shows as the "no" text, and shows a
        // toast. Held permission stores 0, the "yes" text.
        if (!hasPermission) {
            model.bootStartLive.setValue(1);
            model.preferences.saveBootStartFlag(1);

            String message = dialogCallback.activity.getString(R.string.str_missing_permission_overlays);

            LogUtils.showToast(message);
        } else {
            model.bootStartLive.setValue(0);
            model.preferences.saveBootStartFlag(0);
        }
    }

    public OverlayRefuseListener(OverlayPermissionDialog.Builder builder) {
        this.builder = builder;
    }
}
