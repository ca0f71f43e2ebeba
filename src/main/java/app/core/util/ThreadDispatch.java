// Hands a callback and its argument to the main thread.
package app.core.util;

import android.os.Handler;
import android.os.Looper;

public class ThreadDispatch {
    public interface Callback<T> {
        void accept(T t);
    }

    /**
     * Always runs the callback later on the main thread, even when called from the main thread.
     */
    public static void post(Callback callback, Object arg) {
        new Handler(Looper.getMainLooper()).post(() -> callback.accept(arg));
    }
}
