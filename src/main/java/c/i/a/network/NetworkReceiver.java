/*
 * Turns any of the registered network broadcasts into a connectivity verdict. If the active
 * network reports connected, the callback gets true at once. Otherwise a PingTask runs on the
 * shared ExecutorHolder pool, and it or its PingResultHandler reports the outcome later from a
 * worker thread.
 */
package c.i.a.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import app.concurrent.ExecutorHolder;
import app.ui.glide.AppHolder;

import java.util.concurrent.ThreadPoolExecutor;

public class NetworkReceiver extends BroadcastReceiver {


    public AppHolder callback;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        Log.e("sample_app", "onReceive ====" + action);

        // Only actions that NetworkMonitor registers get past this check. Any other action is
        // ignored.
        if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)
                || action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION) || action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                || action.equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
                || action.equals(WifiManager.RSSI_CHANGED_ACTION)
                || action.equals("android.net.wifi.supplicant.STATE_CHANGE")
                || action.equals("custom.network.action")
        ) {
            // The callback is read once, so this broadcast uses a single AppHolder even if
            // registerListener replaces it meanwhile.
            AppHolder netHandler = callback;
            ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = null;
            if (conMgr != null) {
                info = conMgr.getActiveNetworkInfo();
            }
            // This branch only ever reports true. A "disconnected" result comes only from the ping
            // path below.
            if (info != null && info.isConnected()) {
                if (netHandler != null) {
                    netHandler.app.onNetworkStateChanged(true);
                }
            } else {
                // 无可用网络时再通过ping确认
                if (ExecutorHolder.instance == null) {
                    synchronized (ExecutorHolder.class) {
                        if (ExecutorHolder.instance == null) {
                            ExecutorHolder.instance = new ExecutorHolder();
                        }
                    }
                }
                ExecutorHolder holder = ExecutorHolder.instance;
                PingTask task = new PingTask(new PingResultHandler(netHandler));
                ThreadPoolExecutor executor = holder.executor;
                // If the holder has no executor, no check runs and nothing is reported for this
                // broadcast.
                if (executor != null) {
                    executor.execute(task);
                }
            }
        }
    }
}
