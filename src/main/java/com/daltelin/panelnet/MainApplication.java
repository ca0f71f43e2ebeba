package com.daltelin.panelnet;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import androidx.emoji.bundled.BundledEmojiCompatConfig;
import androidx.emoji.text.EmojiCompat;
import androidx.multidex.MultiDexApplication;

import com.baidu.mobstat.StatService;
import app.ui.glide.AppHolder;
import app.playback.AppExitManager;
import app.playback.MessageBus;
import com.common.app.receiver.HomeKeyReceiver;
import app.receiver.MediaMountReceiver;
import app.update.LogManager;
import app.update.LifecycleTracker;
import c.i.a.log.LogCallback;
import c.i.a.network.NetworkMonitor;
import c.i.a.screen.ScreenHelper;
import app.storage.cleanup.PrefsStore;
import app.core.AppConfig;
import app.core.DeviceInfo;
import app.core.TimeUtil;
import app.net.command.message.IpAddressMessage;
import app.core.util.AppInfo;
import app.core.util.ThreadDispatch;
import app.update.UpdateHelper;
import com.tencent.bugly.crashreport.CrashReport;
import com.tools.logging.core.util.LogUtils;
import com.daltelin.panelnet.view.ErrorActivity;
import com.daltelin.panelnet.view.PlayTaskActivity;
import com.daltelin.panelnet.view.ScreenInfoActivity;
import com.daltelin.panelnet.view.SettingActivity;
import com.daltelin.panelnet.view.StartupActivity;

import io.reactivex.functions.Consumer;

import java.util.LinkedHashMap;
import java.util.Map;

public class MainApplication extends MultiDexApplication {

    public static Context appContext;
    public static HomeKeyReceiver homeKeyReceiver;
    public static LifecycleTracker foregroundTracker;
    public static MediaMountReceiver usbReceiver;
    public static Application application;

    public static synchronized Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The static context and application are set first, because later steps read them.
        // AppExitManager unregisters the lifecycle tracker through application.
        appContext = getApplicationContext();
        application = this;
        AppConfig.setAppContext(getApplicationContext());
        TimeUtil.syncTrueTime();
        initStatistics();
        // Passing false takes the default init. The custom crash strategy is used only when true
        // is passed.
        initCrashReport(false);
        // Errors given to this handler are reported to the crash service, printed and logged.
        LogUtils.setRxErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                //可以将这些错误反馈给服务器
                CrashReport.postCatchedException(throwable);
                throwable.printStackTrace();
                LogUtils.logError("app_octopus", "RxJavaPlugins.setErrorHandler === " + throwable.getMessage());
            }
        });
        StatService.start(this);
        //注册Home键监听
        registerHomeKeyReceiver(appContext);
        foregroundTracker = new LifecycleTracker();
        foregroundTracker.register(this, new AppLifecycleListener());
        //u盘检测
        registerUSBCheckListener(appContext);
        LogUtils.initLogs(getApplicationContext());
        AppInfo.init(getApplicationContext(), getString(R.string.app_name));
        // An unset value defaults to "true", and only the exact string "true" turns file logging
        // on.
        String delOldLog = PrefsStore.getString("persist_db", "del_old_log_path", "true");
        LogUtils.setFileLogEnabled(getApplicationContext(), "true".equals(delOldLog));
        ScreenHelper.InstanceHolder.instance.refreshScreenInfo();
        LogUtils.logEvent("【打开应用】");
        NetworkMonitor.InstanceHolder.instance.registerListener(getApplicationContext(), new AppHolder(this));
        initEmojiLoader();
        sendBroadcast(new Intent("custom.network.action"));
    }

    public static class AppLifecycleListener implements LifecycleTracker.LifecycleListener {
    }

    /**
     * This is set to true when a crash log upload starts in the crash callback.
     */
    public volatile boolean crashUploading = false;

    public final void initCrashReport(boolean release) {
        if (release) {
            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());
            strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
                //发生 crash 时会触发此回调，如果需要上报本地数据可第一时间返回(Android crash)
                @Override
                public Map<String, String> onCrashHandleStart(int crashKind, String errorType, String errorMessage, String errorStack) {
                    LinkedHashMap<String, String> map = new LinkedHashMap<>();
                    map.put("mac", DeviceInfo.getDeviceId());
                    map.put("channel", UpdateHelper.getChannel());
                    String crashType = "";
                    // This maps the crash service's numeric crash kind to a label. A code outside
                    // 0 to 6 leaves the label empty.
                    switch (crashKind) {
                        case 2:
                            crashType = "Native crash";
                            break;
                        case 1:
                            crashType = "Java crash exception";
                            break;
                        case 0:
                            crashType = "Java crash";
                            break;
                        case 3:
                            crashType = "Unity error";
                            break;
                        case 4:
                            crashType = "ANR";
                            break;
                        case 5:
                            crashType = "Cocos JS error";
                            break;
                        case 6:
                            crashType = "Cocos Lua error";
                            break;
                    }
                    map.put("crashType", crashType);
                    map.put("errorType", errorType);
                    map.put("errorMessage", errorMessage);
                    map.put("errorStack", errorStack);
                    crashUploading = true;
                    LogUtils.logInfo("app_octopus", "正在上传错误日志到服务器");
                    LogManager.getInstance(appContext).uploadLog(new LogCallback() {
                        public void onComplete() {
                            crashUploading = false;
                        }

                        public void onFailed() {
                            crashUploading = false;
                        }
                    });
                    while (crashUploading) {
                    }
                    return map;
                }

                //发生 crash 时会触发此回调，如果需要上报额外的二进制数据可在此返回
                @Override
                public byte[] onCrashHandleStart2GetExtraDatas(int crashKind, String errorType, String errorMessage, String errorStack) {
                    try {
                        return "Extra data.".getBytes("UTF-8");
                    } catch (Exception e) {
                        return null;
                    }
                }
            });
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true, strategy);

        } else {
            CrashReport.initCrashReport(getApplicationContext());

        }

    }

    /**
     * 初始化百度统计功能
     */
    public final void initStatistics() {
        StatService.setAuthorizedState(appContext, true);
        // The TV channel keeps these statistics apart from other channels.
        StatService.setForTv(appContext, true);// 【使用tv统计渠道-统计数据进行tv渠道隔离】
    }

    public void handleNetworkChange(boolean isNetConnected) {
        onNetworkStateChanged(isNetConnected);
    }

    /**
     * 处理网络连接状态变化
     */
    public void onNetworkStateChanged(boolean isNetConnected) {
        LogUtils.logDebug("【网络连接状态】：" + isNetConnected);
        AppConfig.networkConnected = isNetConnected;
        Activity currentActivity = AppExitManager.getInstance().getCurrentActivity();
        LogUtils.logDebug("【检测到网络发生变化，当前activity】：" + currentActivity);
        if (null != currentActivity) {
            if (!isNetConnected) {
                LogUtils.logWarn("网络异常");
                // An error page opens only when the current screen is none of these four, no error
                // page is already open, and the app is in the foreground. The foreground flag is
                // then cleared, so a repeated disconnect event does not open a second page.
                if (!currentActivity.getClass().getName().equals(StartupActivity.class.getName())) {
                    if (!currentActivity.getClass().getName().equals(PlayTaskActivity.class.getName())) {
                        if (!currentActivity.getClass().getName().equals(SettingActivity.class.getName())) {
                            if (!currentActivity.getClass().getName().equals(ScreenInfoActivity.class.getName())) {
                                if (!AppExitManager.getInstance().hasErrorActivity()) {
                                    if (AppExitManager.getInstance().isInForeground()) {
                                        Intent errorIntent = new Intent(currentActivity, ErrorActivity.class);
                                        errorIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        errorIntent.putExtra("which_error_page", 0);
                                        currentActivity.startActivity(errorIntent);
                                        AppExitManager.getInstance().setInForeground(false);
                                        LogUtils.logDebug("启动网络错误页面");
                                    }
                                }
                            }
                        }
                    }
                }
                // The playback screen is never covered by the error page. It gets an in-place
                // network tip instead.
                if (currentActivity.getClass().getName().equals(PlayTaskActivity.class.getName())) {
                    ((PlayTaskActivity) currentActivity).showStatusTip("status_play_tip_network_error");
                }
            } else {
                Log.d("app_octopus", "网络正常");
                // On reconnect, any open error pages are closed first.
                if (AppExitManager.getInstance().hasErrorActivity()) {
                    AppExitManager.getInstance().finishErrorActivities();
                }
                if (currentActivity.getClass().getName().equals(PlayTaskActivity.class.getName())) {

                    ((PlayTaskActivity) currentActivity).refreshStatus("status_play_tip_network_error");
                    // The server error tip is shown only while the command socket is not connected.
                    if (!AppInfo.isSocketConnected()) {
                        ((PlayTaskActivity) currentActivity).showStatusTip("status_play_tip_server_error");
                    }
                }
                //如果ip变了，发送新ip
                String oldIp = AppInfo.getIpAddress();
                String newIp = DeviceInfo.getIpAddress(AppInfo.getContext());
                //ip变更
                if (!oldIp.equals(newIp)) {
                    LogUtils.logWarn("ip变更 === 旧IP：" + oldIp + "   新IP：" + newIp);
                    AppInfo.setIpAddress(newIp);
                    IpAddressMessage ipMessage = new IpAddressMessage();
                    ipMessage.setIpAddr(newIp);
                    ThreadDispatch.post(new ThreadDispatch.Callback<Object>() {
                        @Override
                        public void accept(Object data) {
                            MessageBus.Holder.instance.publish(ipMessage);
                        }
                    }, null);
                }
            }
        }
    }

    /**
     * 初始化EmojiCompat
     */
    public final void initEmojiLoader() {
        EmojiCompat.Config config = new BundledEmojiCompatConfig(getApplicationContext());
        // With replaceAll, every emoji is drawn from the bundled font, not only the ones the
        // system cannot show.
        config.setReplaceAll(true);
        //注册初始化回调
        config.registerInitCallback(new EmojiCompat.InitCallback() {
            @Override
            public void onFailed(Throwable throwable) {
                Log.e("app_octopus", "loadEmojiFromBundled()->onFailed()");
            }

            @Override
            public void onInitialized() {
                Log.d("app_octopus", "loadEmojiFromBundled()->onInitialized()");
            }
        });
        // Init is asynchronous, and the outcome is only logged by the callback above.
        EmojiCompat.init(config);
    }


    /**
     * 监听Home键
     *
     * @param context
     */
    private void registerHomeKeyReceiver(Context context) {
        Log.d("MainApplication", "registerHomeKeyReceiver");
        // The static field guard makes sure the receiver is registered at most once per process.
        if (homeKeyReceiver == null) {
            homeKeyReceiver = new HomeKeyReceiver();
            final IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            context.registerReceiver(homeKeyReceiver, filter);

        }
    }

    /**
     * 注册usb挂载/卸载 动态注册
     *
     * @param context
     */
    private void registerUSBCheckListener(Context context) {
        Log.d("MainApplication", "registerUSBCheckListener");
        // The receiver instance is reused, but registerReceiver runs on every call to this method.
        if (usbReceiver == null) {
            usbReceiver = new MediaMountReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_REMOVED);
        filter.addAction(Intent.ACTION_MEDIA_EJECT);
        filter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
        filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_CHECKING);
        filter.addAction(Intent.ACTION_MEDIA_SCANNER_STARTED);
        filter.addAction(Intent.ACTION_MEDIA_SCANNER_FINISHED);
        // Media broadcasts carry a file URI, so without the file scheme this filter would match
        // none of them.
        filter.addDataScheme("file");
        context.registerReceiver(usbReceiver, filter);

    }
}
