/*
 * Logs a server initialization error with its message and cause; the argument must be a Throwable,
 * or the cast throws.
 */
package app.playback;

import com.tools.logging.core.util.LogUtils;

import io.reactivex.functions.Consumer;

/**
 * 服务器初始化失败
 */
public final class ServerInitErrorLogger implements Consumer {
    public static final ServerInitErrorLogger INSTANCE = new ServerInitErrorLogger();

    @Override
    public void accept(Object obj) {
        LogUtils.error("kgzn_octopus", "initServer  :  " + ((Throwable) obj).getMessage() + "\ncause:" + ((Throwable) obj).getCause());
    }
}
