/*
 * Process-wide singleton that tracks the activities in activityStack and tears the app down.
 * finishAllActivities, hasErrorActivity and finishErrorActivities walk that list. exitApp runs
 * releaseResources first. That method unregisters the receivers and lifecycle callbacks held on
 * MainApplication and the network monitor, stops the command socket and removes its
 * "octopus_control_dev" listener, stops TimerService, finishes activities and releases the screen
 * player. Only then is the process killed. Only the instance lock is synchronized; the other
 * fields are plain.
 */
package app.playback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.tools.logging.core.util.LogUtils;
import com.common.app.receiver.HomeKeyReceiver;
import app.receiver.MediaMountReceiver;
import app.update.LifecycleTracker;
import c.i.a.network.NetworkReceiver;
import com.panel.net.socket.ListenerRegistry;
import com.panel.net.socket.CommandSocket;
import app.core.util.AppInfo;
import com.daltelin.panelnet.MainApplication;
import com.daltelin.panelnet.service.TimerService;
import com.daltelin.panelnet.view.ErrorActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppExitManager {
    public static final String TAG = "b1";

    /**
     * Read by getCurrentActivity and reset to null during releaseResources; it is not assigned
     * anywhere in this class.
     */
    public Activity currentActivity;
    /**
     * Starts true, so the app counts as foreground until setInForeground(false) is called.
     */
    public boolean inForeground = true; // 默认在前台

    /**
     * volatile so the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    public static volatile AppExitManager instance;

    /**
     * The list is not synchronized, so adding to it and walking it need to happen on one thread.
     */
    public List<Activity> activityStack = new ArrayList<>();

    /**
     * 设置前后台状态
     *
     * @param isForeground true-前台, false-后台
     */
    public void setInForeground(boolean isForeground) {
        this.inForeground = isForeground;
    }

    /**
     * 检查当前是否在前台
     *
     * @return true-前台, false-后台
     */
    public boolean isInForeground() {
        return inForeground;
    }

    /**
     * 双重检查锁定的单例方法
     */
    public static AppExitManager getInstance() {
        // The outer check skips the lock once the instance exists. The inner check, made under the
        // lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (AppExitManager.class) {
                if (instance == null) {
                    instance = new AppExitManager();
                }
            }
        }
        return instance;
    }

    /**
     * 遍历所有Activity并finish,关闭所有activity
     */
    public void finishAllActivities() {
        Iterator<Activity> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            // Removing through the iterator during the walk avoids
            // ConcurrentModificationException; finish() only requests the close, so an activity
            // can still be alive after it leaves the list.
            iterator.next().finish();
            iterator.remove();
        }
        activityStack.clear();
    }

    /**
     * 是否存在错误页面
     *
     * @return true-存在
     */
    public boolean hasErrorActivity() {
        if (activityStack != null) {
            for (Activity activity : activityStack) {
                // Class names are compared exactly, so a subclass of ErrorActivity does not match.
                if (activity.getClass().getName().equals(ErrorActivity.class.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 结束错误activity
     */
    public void finishErrorActivities() {
        if (activityStack != null) {
            // Finished error activities stay in activityStack; only finishAllActivities removes
            // entries.
            for (Activity activity : activityStack) {
                if (activity.getClass().getName().equals(ErrorActivity.class.getName())) {
                    activity.finish();
                }
            }
        }
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * releaseResources has to come first, because nothing runs once the process is killed.
     */
    public void exitApp() {
        //释放资源
        releaseResources();
        LogUtils.print("panel_octopus", "=====停止应用======");
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    public void releaseResources() {
        // The application context is used both for unregistering the receivers and for stopping
        // the service below.
        Context context = MainApplication.getAppContext().getApplicationContext();
        //注销广播
        Log.d("MainApplication", "unregisterHomeKeyReceiver");
        HomeKeyReceiver homeKeyReceiver = MainApplication.homeKeyReceiver;
        // Each receiver is unregistered only if present and is then set to null, so a second call
        // skips it instead of getting IllegalArgumentException for a receiver that is not
        // registered.
        if (homeKeyReceiver != null) {
            context.unregisterReceiver(homeKeyReceiver);
            MainApplication.homeKeyReceiver = null;
        }
        Log.d("MainApplication", "unregisterUSBCheckListener");
        MediaMountReceiver usbCheckReceiver = MainApplication.usbReceiver;
        if (usbCheckReceiver != null) {
            context.unregisterReceiver(usbCheckReceiver);
            MainApplication.usbReceiver = null;
        }
        //注销 生命周期回调
        LifecycleTracker foregroundTracker = MainApplication.foregroundTracker;
        if (foregroundTracker != null) {
            MainApplication.application.unregisterActivityLifecycleCallbacks(foregroundTracker.callbacks);
        }
        //网络监听
        c.i.a.network.NetworkMonitor watcher = c.i.a.network.NetworkMonitor.InstanceHolder.instance;
        Log.i("panel_octopus", "注销网络监听");
        // Same null-check-and-clear pattern, but the receiver is unregistered on the monitor's own
        // context.
        NetworkReceiver networkReceiver = watcher.receiver;
        if (networkReceiver != null) {
            watcher.context.unregisterReceiver(networkReceiver);
            watcher.receiver = null;
        }
        LogUtils.recorder.flushIfPending();
        ContextInitializer.getInstance(context);
        //停止ws
        if (AppInfo.socketConnected) {
            try {
                CommandSocket.getInstance().stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ListenerRegistry registry = CommandSocket.getInstance().options.listeners;
        // Holding the registry lock keeps other code that synchronizes on it from seeing the entry
        // list while it changes; every entry named "octopus_control_dev" is removed.
        synchronized (registry) {
            if (!TextUtils.isEmpty("octopus_control_dev")) {
                Iterator iterator = registry.entries.iterator();
                while (iterator.hasNext()) {
                    if ("octopus_control_dev".equals(((ListenerRegistry.Entry) iterator.next()).name)) {
                        iterator.remove();
                    }
                }
            }
        }
        //停止服务
        context.stopService(new Intent(context, TimerService.class));
        // currentActivity is cleared after the activities are finished, so no reference to a
        // finished activity is kept.
        getInstance().finishAllActivities();
        getInstance().currentActivity = null;
        if (ScreenPlayManager.getInstance(context) != null) {
            ScreenPlayManager.getInstance(context).releasePlay();
            ScreenPlayManager.getInstance(context).destroyWebViews();
            // After playback and web views are released, the player singleton is set to null so
            // later code no longer gets the old one.
            ScreenPlayManager.instance = null;
        }
    }
}
