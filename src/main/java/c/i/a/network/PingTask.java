/*
 * Runnable that checks reachability with the system ping command. Exit code 0 reports the network
 * as up through the handler's callback. A non-zero exit or any exception hands over to
 * PingResultHandler.pingServerAsync for an HTTP check.
 */
package c.i.a.network;

import android.util.Log;

import app.ui.glide.AppHolder;

public class PingTask implements Runnable {
    public static final String TAG = PingTask.class.getSimpleName();
    /**
     * The interface has no methods. run casts the listener to PingResultHandler, so any other
     * implementation fails with a ClassCastException.
     */
    public interface PingListener {

    }

    public PingListener listener;

    public PingTask(PingListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Runtime runtime = Runtime.getRuntime();
        try {
            // -w 3 sets a 3-second deadline for the whole ping.
            Process process = runtime.exec("ping -w 3 pv.sohu.com");//最长等待3秒
            // Blocks this executor thread until the ping process exits.
            int ret = process.waitFor();
            Log.d(TAG, "ret = " + ret);
            if (ret == 0) {//ping成功
                if (listener != null) {
                    PingResultHandler handler = (PingResultHandler) listener;
                    Log.d("sample_app", "ping 成功");
                    AppHolder callback = handler.callback;
                    if (callback != null) {
                        callback.app.onNetworkStateChanged(true);
                    }
                }
            } else {
                if (listener != null) {
                    ((PingResultHandler) listener).pingServerAsync();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "Exception：" + e.getMessage());
            if (listener != null) {
                ((PingResultHandler) listener).pingServerAsync();
            }
        }

    }
}
