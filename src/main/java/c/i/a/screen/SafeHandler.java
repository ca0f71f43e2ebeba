/*
 * Handler that passes each message to a listener held only through a weak reference. Once the
 * listener is garbage-collected, messages are dropped silently.
 */
package c.i.a.screen;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class SafeHandler extends Handler {
    public WeakReference<MessageListener> listener;

    public interface MessageListener {
        void onMessage(Message msg);
    }

    public SafeHandler(MessageListener msgListener) {
        listener = new WeakReference<>(msgListener);
    }

    /**
     * Pending messages with the same what are removed first, so at most one is queued. sendDelayed
     * allows several.
     */
    public void replaceDelayed(int what, long delay) {
        removeMessages(what);
        sendEmptyMessageDelayed(what, delay);
    }

    public void sendDelayed(int what, long delay) {
        sendEmptyMessageDelayed(what, delay);
    }

    @Override public void handleMessage(Message msg) {
        MessageListener messageListener = listener.get();
        if (messageListener != null) {
            messageListener.onMessage(msg);
        }

    }
}
