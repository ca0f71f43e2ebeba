package com.daltelin.panelnet.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import app.service.RestartRunnable;

/**
 * Schedules a RestartRunnable after a delay taken from the starting intent.
 */
public class killSelfService extends Service {
    public static long delayMillis = 2 * 1000;
    public Handler handler;
    public String packageName;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handler = new Handler();
        // A sticky restart after the system killed the service brings no intent: nothing to relaunch.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // Defaults to 2000 ms when the "Delayed" extra is absent; the static field is overwritten
        // on every start.
        delayMillis = intent.getLongExtra("Delayed", 2 * 1000);
        packageName = intent.getStringExtra("PackageName");
        //延迟指定时间后执行 RestartRunnable任务
        handler.postDelayed(new RestartRunnable(this), delayMillis);
        return super.onStartCommand(intent, flags, startId);
    }
}
