/*
 * Tracks one outgoing message with send and retry counters, a start time and a deadline 10 seconds
 * later on the uptime clock. The counters start at 0 and are not changed in this class.
 */
package com.example.app.data.net.command;

import android.os.SystemClock;

public class PendingMessage<T extends Message> {
    public T message;
    public int sendCount = 0;
    public int retryCount = 0;
    public long startMillis;
    public long deadlineMillis;

    public PendingMessage(T message) {
        this.message = message;
        SystemClock.uptimeMillis();
    }

    /**
     * Takes startMillis from SystemClock.uptimeMillis, which pauses in deep sleep, and sets the
     * deadline 10000 ms later (start 5000 gives deadline 15000). Returns this so the call can be
     * chained after the constructor.
     */
    public PendingMessage<T> start() {
        startMillis = SystemClock.uptimeMillis();
        deadlineMillis = startMillis + 10000;
        return this;
    }
}
