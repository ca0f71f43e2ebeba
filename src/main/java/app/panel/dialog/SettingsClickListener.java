/*
 * Opens the settings screen from the exit dialog. With a callback present, it closes the
 * activity's exit dialog and hands SettingActivity to UpdateHelper.startActivityDelayed. The start
 * goes from AppExitManager's current activity rather than the callback's activity.
 */
package app.panel.dialog;

import android.view.View;

import app.flow.BaseActivity;
import app.playback.AppExitManager;
import app.update.UpdateHelper;

import com.daltelin.panelnet.view.SettingActivity;

public final class SettingsClickListener implements View.OnClickListener {
    public final ExitDialog.Builder builder;

    public SettingsClickListener(ExitDialog.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void onClick(View view) {
        if (this.builder.callback != null) {
            ExitDialog.ExitCallback callback = this.builder.callback;
            BaseActivity.ExitCallbackImpl exitCallback = (BaseActivity.ExitCallbackImpl) callback;
            exitCallback.activity.exitDialog.dismiss();
            UpdateHelper.startActivityDelayed(AppExitManager.getInstance().currentActivity, SettingActivity.class);
        }
    }
}
