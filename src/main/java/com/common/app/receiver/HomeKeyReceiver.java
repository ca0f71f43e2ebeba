// Home / recent-apps press (ACTION_CLOSE_SYSTEM_DIALOGS): the app goes to the background, so no error page is opened over the launcher.
package com.common.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.playback.AppExitManager;
import com.tools.logging.core.util.LogUtils;

public class HomeKeyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String reason = intent.getStringExtra("reason");
        // Only these two reasons count. Other close-system-dialogs broadcasts, or a missing reason
        // extra, leave the foreground flag unchanged.
        if ("homekey".equals(reason) || "recentapps".equals(reason)) {
            LogUtils.logDebug("【Home键】" + reason);
            AppExitManager.getInstance().setInForeground(false);
        }
    }
}
