/*
 * Runnable that calls AppExitManager.exitApp; its shared INSTANCE holds no state.
 */
package app.flow;

import app.playback.AppExitManager;

public final class ExitAppRunnable implements Runnable {
    public static final ExitAppRunnable INSTANCE = new ExitAppRunnable();

    @Override
    public final void run() {
        AppExitManager.getInstance().exitApp();
    }
}
