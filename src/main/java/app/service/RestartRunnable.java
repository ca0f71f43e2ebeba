package app.service;

import android.content.Intent;
import android.util.Log;

import com.daltelin.panelnet.service.killSelfService;

import java.util.Objects;

public final class RestartRunnable implements Runnable {
    public final killSelfService service;

    public RestartRunnable(killSelfService killselfservice) {
        this.service = killselfservice;
    }

    @Override // java.lang.Runnable
    public final void run() {
        killSelfService killselfservice = this.service;
        Objects.requireNonNull(killselfservice);

        Log.d("killSelfService", "启动重启服务");

        // Relaunches the app named by packageName, then stops this service.
        Intent launchIntent = killselfservice.getPackageManager().getLaunchIntentForPackage(killselfservice.packageName);

        // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP, which clears activities above an existing
        // launch activity.
        launchIntent.addFlags(67108864);

        killselfservice.startActivity(launchIntent);
        // The service stops itself only after the launch intent is sent.
        killselfservice.stopSelf();
    }
}
