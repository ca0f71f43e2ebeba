/*
 * Consumer for TrueTime initialization success: logs the received time under TimeUtil.TAG through
 * one shared INSTANCE.
 */
package app.core;

import android.util.Log;

import java.util.Date;

import io.reactivex.functions.Consumer;

public final class TrueTimeSuccessHandler implements Consumer {
    public static final TrueTimeSuccessHandler INSTANCE = new TrueTimeSuccessHandler();
    @Override
    public final void accept(Object value) {
        // The value must be a Date, or this cast throws ClassCastException.
        Date date = (Date) value;
        Log.d(TimeUtil.TAG,
                "TrueTime was initialized and we have a time: " + date);
    }
}
