package com.daltelin.panelnet;

import static org.junit.Assert.assertTrue;

import android.os.Looper;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.robolectric.Shadows;

/** Runs the main looper while the app's own threads (HTTP, websocket, Rx io) work, until a condition holds. */
public final class Waits {

    public static void until(String what, BooleanSupplier condition) {
        // A wall-clock limit of 30 s, since the app's own threads run in real time.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                // The sleep gives background threads time between looper runs.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The same, also moving the main looper's clock on so the app's delayed messages (durations, retries) run. */
    public static void playUntil(String what, BooleanSupplier condition) {
        until(what, () -> {
            // Each check adds 100 ms of looper time.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }
}
