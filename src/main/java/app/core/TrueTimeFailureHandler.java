/*
 * Consumer for TrueTime initialization errors: logs a failure message under TimeUtil.TAG and
 * prints the stack trace.
 */
package app.core;

import android.util.Log;

import io.reactivex.functions.Consumer;

public final class TrueTimeFailureHandler implements Consumer {
    public static final TrueTimeFailureHandler INSTANCE = new TrueTimeFailureHandler();
    @Override
    public final void accept(Object value) {
        // The value must be a Throwable, or this cast throws ClassCastException.
        Throwable throwable = (Throwable) value;
        Log.e(TimeUtil.TAG,
                "TrueTime initialized failed");
        throwable.printStackTrace();
    }
}
