/*
 * Registers a single NetworkReceiver for connectivity and Wi-Fi broadcasts and gives it the
 * AppHolder whose app is told about network state changes.
 */
package c.i.a.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.util.Log;

import app.ui.glide.AppHolder;

public class NetworkMonitor {

    public NetworkReceiver receiver;
    public Context context;
    public AppHolder callback;

    public void registerListener(Context context, AppHolder callback) {
        this.context = context;
        this.callback = callback;
        Log.i("sample_app", "注册网络监听");
        // The receiver is created once and reused by later calls.
        if (receiver == null) {
            receiver = new NetworkReceiver();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        intentFilter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        intentFilter.addAction("android.net.wifi.supplicant.STATE_CHANGE");
        // A broadcast with this action goes through the same connectivity check as the system
        // actions.
        intentFilter.addAction("custom.network.action");
        this.context.registerReceiver(receiver, intentFilter);
        // Each call replaces the receiver's callback, so only the latest AppHolder is notified.
        receiver.callback=callback;
    }

    /**
     * The holder class creates the shared monitor the first time instance is read.
     */
    public static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        public final static NetworkMonitor instance = new NetworkMonitor();
    }
}
