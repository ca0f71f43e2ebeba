/*
 * Base receiver for in-process broadcasts. A subclass calls registerActions with the actions it
 * handles, which registers it with LocalBroadcastManager through the application context, and
 * calls unregisterActions to stop receiving.
 */
package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * 消息广播基类
 */
public abstract class ActionReceiverBase extends BroadcastReceiver {

    public final Context appContext;

    public ActionReceiverBase(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * 注册广播消息动作
     */
    public void registerActions(String... actions) {
        IntentFilter filter = new IntentFilter();
        // With no actions the filter stays empty and the receiver gets no broadcasts.
        for (String action : actions) {
            filter.addAction(action);
        }
        // Both methods look up LocalBroadcastManager on the same application context, so
        // unregisterActions removes exactly this registration.
        LocalBroadcastManager.getInstance(appContext).registerReceiver(this, filter);
    }

    /**
     * 反注册广播消息动作
     */
    public void unregisterActions() {
        LocalBroadcastManager.getInstance(appContext).unregisterReceiver(this);
    }
}
