package app.flow;

import app.playback.AppExitManager;

import com.daltelin.panelnet.view.StartupActivity;

public final class ExitAppRunnable implements Runnable {
    public static final ExitAppRunnable INSTANCE = new ExitAppRunnable();

    @Override // java.lang.Runnable
    public final void run() {
        // The value read here is never used.
        int t = StartupActivity.initialAngle;
        AppExitManager.getInstance().exitApp();
    }
}
