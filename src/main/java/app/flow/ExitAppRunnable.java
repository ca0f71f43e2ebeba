package app.flow;

import app.playback.AppExitManager;

public final class ExitAppRunnable implements Runnable {
    public static final ExitAppRunnable INSTANCE = new ExitAppRunnable();

    @Override // java.lang.Runnable
    public final void run() {
        AppExitManager.getInstance().exitApp();
    }
}
