// A small stand-in for TrueTime (truetime-android) written from its callers, handing on to commons-net's NTP client (see TrueTimeRx).
package com.instacart.library.truetime;

import java.util.Date;

public class TrueTime {
    static volatile Long offset;

    public static boolean isInitialized() {
        return offset != null;
    }

    public static Date now() {
        // Uninitialised gives the system clock here; TrueTime throws.
        return new Date(System.currentTimeMillis() + (offset == null ? 0 : offset));
    }
}
