/*
 * Runnable bound to one killSelfService instance that carries out that service's restart step when
 * run.
 */
package app.service;

import android.content.Intent;
import android.util.Log;

import com.daltelin.panelnet.service.killSelfService;

import java.util.Objects;

public final class RestartRunnable implements Runnable {
    public final killSelfService service;

    public RestartRunnable(killSelfService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(service);

        Log.d("killSelfService", "启动重启服务");

        // Relaunches the app named by packageName, then stops this service.
        Intent launchIntent = service.getPackageManager().getLaunchIntentForPackage(service.packageName);

        // CLEAR_TOP finishes the activities above an existing instance of the entry activity in
        // its task, so the task does not grow with another copy.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        service.startActivity(launchIntent);
        // stopSelf comes after startActivity so the launch request is issued before the service
        // ends.
        service.stopSelf();
    }
}
