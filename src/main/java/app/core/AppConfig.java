/*
 * Holds process-wide settings and flags as public static fields that are read and written
 * directly, with no synchronization. The task and filter name setters clear and refill the same
 * list objects, so references already held to those lists stay valid. host() rewrites matching
 * URLs to a server taken from a system property.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

public class AppConfig {

    @SuppressLint("StaticFieldLeak")
    public static Context appContext;

    public static boolean updateDialogShown;
    public static boolean nextButtonFocused = true;
    public static boolean networkConnected = true;
    public static boolean isForeground;
    public static boolean videoShotEnabled = true;
    public static boolean debug;

    public static boolean bound;
    public static int imageResolutionFlag;
    public static int screenDirection;
    public static int screenAngle;

    public static boolean bindChecked;
    public static boolean updateAvailable;
    public static int videoResolutionFlag;

    public static String pendingApkPath;
    public static List<String> filterNames = new ArrayList();
    public static List<String> taskNames = new ArrayList();
    public static List<String> playingFileNames = new ArrayList();
    public static boolean apkDownloading = false;

    public static void setAppContext(Context context) {
        appContext = context;
    }

    public static int messageBoardColor = 0;
    /**
     * Integer.getInteger falls back to 1 when "panelnet.mode" is unset or not an integer, and
     * isNormalMode tests for exactly 1.
     */
    public static int mode = Integer.getInteger("panelnet.mode", 1);
    public static boolean unionScreen = false;
    public static boolean exclusiveScreen = false;

    public static String server = System.getProperty("panelnet.server");

    public static String host(String url) {
        return server == null || url == null ? url : url.replaceFirst("^https://(panel|server|api\\.panel|api|service|media|panel-service)\\.example(?=/|$)", Matcher.quoteReplacement(server));
    }

    public static boolean isNormalMode() {
        return mode == 1;
    }


    /**
     * Clearing first means a null argument leaves the list empty rather than keeping old names.
     */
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


    public static void setNextButtonFocused(boolean focused) {
        nextButtonFocused = focused;
    }
}
