package app.playback;

import android.content.Context;

import com.panel.net.socket.CommandSocket;

import java.util.Objects;

/**
 * Singleton whose only effect is giving CommandSocket the application context. Only the first
 * caller's context counts, and the application context keeps no activity alive.
 */
public class ContextInitializer {
    public static volatile ContextInitializer instance;

    public ContextInitializer(Context context) {
        CommandSocket networkMonitor = CommandSocket.getInstance();
        Objects.requireNonNull(networkMonitor);
        networkMonitor.context = context.getApplicationContext();
    }

    public static ContextInitializer getInstance(Context context) {
        if (instance == null) {
            synchronized (ContextInitializer.class) {
                if (instance == null) {
                    instance = new ContextInitializer(context);
                }
            }
        }
        return instance;
    }
}
