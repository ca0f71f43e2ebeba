// Process-wide app state: screen id, command-socket connected flag, app context, last known IP address.
package app.core.util;

import android.content.Context;

public class AppInfo {
    /**
     * screenId and ipAddress start as empty strings, not null.
     */
    public static String screenId = "";
    public static boolean socketConnected;
    /**
     * The given context is held for the life of the process.
     */
    public static Context appContext;
    public static String ipAddress = "";

    /**
     * appName is not used. Only the context is kept.
     */
    public static void init(Context context, String appName) {
        appContext = context;
    }

    public static boolean isSocketConnected() {
        return socketConnected;
    }

    public static Context getContext() {
        return appContext;
    }

    public static String getIpAddress() {
        return ipAddress;
    }

    public static void setIpAddress(String ip) {
        ipAddress = ip;
    }
}
