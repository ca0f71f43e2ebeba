/*
 * Runnable that holds one Context and, when run, hands the package's own launch intent to the
 * system and then ends the current process.
 */
package app.update;

import android.content.Context;
import android.content.Intent;
import android.os.Process;

public final class AppRestartRunnable implements Runnable {
    /**
     * 用于启动应用入口Activity的Context
     */
    public final Context appContext;

    public AppRestartRunnable(Context context) {
        this.appContext = context;
    }

    @Override
    public final void run() {
        // 重新启动应用入口后结束当前进程
        Intent launchIntent = appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName());

        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        appContext.startActivity(launchIntent);
        // Killing comes last so the launch request has already been handed to the system when the
        // process dies.
        Process.killProcess(Process.myPid());
    }
}
