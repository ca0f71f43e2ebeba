package app.core;

import android.util.Log;

import e.a.x.b_2;

public final class TrueTimeFailureHandler implements b_2 {
    public static final TrueTimeFailureHandler INSTANCE = new TrueTimeFailureHandler();
    @Override
    public final void a(Object value) {
        // The value must be a Throwable; anything else throws ClassCastException here.
        Throwable throwable = (Throwable) value;
        Log.e(TimeUtil.TAG,
                "TrueTime initialized failed");
        throwable.printStackTrace();
    }
}
