package app.playback;

import c.e.a.a.q2.f_2;

/**
 * 服务器初始化失败
 */
public final class ServerInitErrorLogger implements e.a.x.b_2 {
    public static final ServerInitErrorLogger INSTANCE = new ServerInitErrorLogger();

    @Override
    public void a(Object obj) {
        // Throws ClassCastException if the error is not a Throwable. The cause may print as
        // "null".
        f_2.c("kgzn_octopus", "initServer  :  " + ((Throwable) obj).getMessage() + "\ncause:" + ((Throwable) obj).getCause());
    }
}
