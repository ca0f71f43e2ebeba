package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;

/**
 * 消息广播基类
 */
public abstract class ActionReceiverBase extends BroadcastReceiver {

    public final Context appContext;

    /**
     * Keeps only the application context, so the receiver never holds an activity alive.
     */
    public ActionReceiverBase(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * 注册广播消息动作
     */
    public void registerActions(String... actions) {
        // Writes directly into the manager's receiver and action tables instead of calling its
        // register method; the same lock must be held so delivery never sees a half-built entry.
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(appContext);
        synchronized (manager.mReceivers) {
            LocalBroadcastManager.ReceiverRecord entry = new LocalBroadcastManager.ReceiverRecord(filter, this);
            ArrayList<LocalBroadcastManager.ReceiverRecord> entries = manager.mReceivers.get(this);
            // A receiver registered more than once keeps one record per call, all held under the
            // same key.
            if (entries == null) {
                entries = new ArrayList<>(1);
                manager.mReceivers.put(this, entries);
            }
            entries.add(entry);
            for (int i = 0; i < filter.countActions(); i++) {
                String action = filter.getAction(i);
                ArrayList<LocalBroadcastManager.ReceiverRecord> receivers = manager.mActions.get(action);
                if (receivers == null) {
                    receivers = new ArrayList<>(1);
                    manager.mActions.put(action, receivers);
                }
                receivers.add(entry);
            }
        }
    }

    /**
     * 反注册广播消息动作
     */
    public void unregisterActions() {
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(appContext);
        synchronized (manager.mReceivers) {
            // Remove from the list of receivers.
            ArrayList<LocalBroadcastManager.ReceiverRecord> filters = manager.mReceivers.remove(this);
            if (filters != null) {
                // Remove receivers from the action list.
                for (int i = filters.size() - 1; i >= 0; i--) {
                    LocalBroadcastManager.ReceiverRecord filter = filters.get(i);
                    filter.dead = true;
                    for (int j = 0; j < filter.filter.countActions(); j++) {
                        String action = filter.filter.getAction(j);
                        ArrayList<LocalBroadcastManager.ReceiverRecord> receivers = manager.mActions.get(action);
                        if (receivers != null) {
                            // Iterate in reverse because we may remove elements from the list
                            for (int k = receivers.size() - 1; k >= 0; k--) {
                                LocalBroadcastManager.ReceiverRecord rec = receivers.get(k);
                                if (rec.receiver == this) {
                                    rec.dead = true;
                                    receivers.remove(k);
                                }
                            }
                            // Empty action lists are dropped so the action table never holds keys
                            // with no receivers.
                            if (receivers.size() <= 0) {
                                manager.mActions.remove(action);
                            }
                        }
                    }
                }
            }
        }
    }
}
