package app.core;

import android.util.Log;

import java.util.Date;

import e.a.x.b_2;

public final class TrueTimeSuccessHandler implements b_2 {
    public static final TrueTimeSuccessHandler INSTANCE = new TrueTimeSuccessHandler();
    @Override
    public final void a(Object value) {
        // The value must be a Date; the cast fails on any other type.
        Date date = (Date) value;
        Log.d(TimeUtil.TAG,
                "TrueTime was initialized and we have a time: " + date);
    }
}
