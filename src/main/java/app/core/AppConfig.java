package app.core;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AppConfig {

    @SuppressLint("StaticFieldLeak")
    public static Context appContext;

    public static boolean enabled;
    public static boolean notifyEnabled = true;
    public static boolean cacheEnabled = true;
    public static boolean isForeground;
    public static boolean loggable = true;
    public static boolean debug;

    public static boolean wifiOnly;
    public static int timeoutSec;
    public static int retryCount;
    public static int maxRetry;

    public static boolean mute;
    public static boolean downloading;
    public static int total;

    public static String downloadUrl;
    public static List<String> filterNames = new ArrayList();
    public static List<String> taskNames = new ArrayList();
    public static List<String> extraList = new ArrayList();
    public static boolean apkDownloading = false;

    public static void setAppContext(Context context) {
        appContext = context;
    }

    public static int status = 0;
    public static int mode = Integer.getInteger("panelnet.mode", 1);
    public static boolean resumed = false;
    public static boolean stopped = false;

    public static String server = System.getProperty("panelnet.server");

    public static String host(String url) {
        return server == null || url == null ? url : url.replaceFirst("^https://(panel|server|api\\.panel|api|service|media|panel-service)\\.example(?=/|$)", java.util.regex.Matcher.quoteReplacement(server));
    }

    public static boolean isNormalMode() {
        return mode == 1;
    }


    public static void setTaskNames(List<String> names) {
        taskNames.clear();
        if (names != null) {
            taskNames.addAll(names);
        }
    }

    public static void setFilterNames(List<String> names) {
        filterNames.clear();
        if (names != null) {
            filterNames.addAll(names);
        }
    }


    public static void setNotifyEnabled(boolean enabled) {
        notifyEnabled = enabled;
    }
}
