// The project's one log facade: logcat, the LogWriter file log once it is enabled, and one toast at a time.
package com.tools.logging.core.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import c.i.a.log.LogWriter;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Every level goes through write. It always reaches logcat, and reaches the file only after
 * setFileLogEnabled has run.
 */
public class LogUtils {
    public static final String TAG = "app_octopus";
    /**
     * recorder refers to the same shared LogWriter instance.
     */
    public static LogWriter logWriter = LogWriter.InstanceHolder.instance;
    public static LogWriter recorder = logWriter;
    public static Toast toast;
    public static Context context;
    public static boolean fileLogEnabled;

    /**
     * Keeps the application context rather than the caller's context. The buffer is created only
     * on the first call.
     */
    public static void initLogs(Context ctx) {
        context = ctx.getApplicationContext();
        LogWriter.appContext = context;
        if (logWriter.buffer == null) {
            logWriter.buffer = new StringBuffer();
        }
    }

    /**
     * initLogs runs first so that the writer has its context and buffer before initLogFile. The
     * flag is set last, so earlier messages reach logcat only.
     */
    public static void setFileLogEnabled(Context ctx, boolean delOldLog) {
        initLogs(ctx);
        logWriter.initLogFile(delOldLog);
        fileLogEnabled = true;
    }

    public static void setRxErrorHandler(Consumer<Throwable> handler) {
        // Installs the global RxJava error handler.
        RxJavaPlugins.setErrorHandler(handler);
    }

    private static void write(int priority, String level, String tag, String msg) {
        Log.println(priority, tag, msg);
        if (fileLogEnabled) {
            // The file line carries the one-letter level next to the tag.
            logWriter.appendLog(tag, level, msg);
        }
    }

    public static void verbose(String tag, String msg) {
        write(Log.VERBOSE, "V", tag, msg);
    }

    public static void debug(String tag, String msg) {
        write(Log.DEBUG, "D", tag, msg);
    }

    public static void info(String tag, String msg) {
        write(Log.INFO, "I", tag, msg);
    }

    public static void warn(String tag, String msg) {
        write(Log.WARN, "W", tag, msg);
    }

    public static void error(String tag, String msg) {
        write(Log.ERROR, "E", tag, msg);
    }

    /**
     * Aliases: log maps to debug, print and logInfo to info, and logError to error. The
     * one-argument forms below use TAG.
     */
    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    public static void print(String tag, String msg) {
        info(tag, msg);
    }

    public static void logError(String tag, String msg) {
        error(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        info(tag, msg);
    }

    public static void logDebug(String msg) {
        debug(TAG, msg);
    }

    public static void logWarn(String msg) {
        warn(TAG, msg);
    }

    public static void logEvent(String msg) {
        info(TAG, msg);
    }

    public static void showToast(String msg) {
        // Posting to the main looper allows calls from any thread. Under the class lock, the
        // previous toast is cancelled so only the latest one shows. It uses the context stored by
        // initLogs.
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (LogUtils.class) {
                if (toast != null) {
                    toast.cancel();
                }
                (toast = Toast.makeText(context, msg, Toast.LENGTH_LONG)).show();
            }
        });
    }
}
