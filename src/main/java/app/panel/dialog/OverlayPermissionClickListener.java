/*
 * Sends the user to the system screen for the draw-over-other-apps permission after closing the
 * permission dialog. On Android O and later, the intent targets this app's package. On M and
 * later, it is started only when some activity resolves it, with request code 100 for the result.
 * Below M, or when nothing resolves, a toast reports that the action is unavailable.
 */
package app.panel.dialog;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.content.pm.PackageManager;

import app.viewmodel.PermissionDialogCallback;

import com.daltelin.panelnet.R;
import com.tools.logging.core.util.LogUtils;

import java.util.List;

public final class OverlayPermissionClickListener implements View.OnClickListener {
    public final OverlayPermissionDialog.Builder builder;


    public OverlayPermissionClickListener(OverlayPermissionDialog.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void onClick(View view) {
        OverlayPermissionDialog.OverlayCallback callback = this.builder.callback;
        if (callback != null) {
            // The callback must be a PermissionDialogCallback, whose owner holds the dialog and
            // the application context used for the lookup.
            PermissionDialogCallback callbackImpl = (PermissionDialogCallback) callback;
            callbackImpl.owner.permissionDialog.dismiss();
            Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.setData(Uri.parse("package:" + callbackImpl.activity.getPackageName()));
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Checks whether any activity can handle the intent before it is started.
                List<ResolveInfo> list = callbackImpl.owner.appContext.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_ALL);
                Log.d("kgzn_octopus", "isIntentCanUse: " + list.size());
                boolean isIntentCanUse = list.size() > 0;
                if (isIntentCanUse) {
                    // Returning here skips the fallback toast.
                    callbackImpl.activity.startActivityForResult(intent, 100);
                    return;
                }
            }
            LogUtils.showToast(callbackImpl.activity.getString(R.string.str_missing_permission_not_action));
        }
    }
}
