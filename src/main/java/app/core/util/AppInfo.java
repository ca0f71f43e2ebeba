// Process-wide app state: screen token, command-socket connected flag, app context, last known IP address.
package app.core.util;

import android.content.Context;

public class AppInfo {
    public static String token = "";
    public static boolean debuggable;
    public static Context appContext;
    public static String version = "";

    public static void init(Context context, String appName) {
        appContext = context;
    }

    public static boolean isDebuggable() {
        return debuggable;
    }

    public static Context getContext() {
        return appContext;
    }

    public static String getVersion() {
        return version;
    }

    public static void setVersion(String ip) {
        version = ip;
    }
}
