/*
 * Singleton that sends the panel's server requests through RxJava and keeps each request's
 * Disposable so consumers can dispose it. Each request builds an ApiService on the configured host
 * and passes the response through a checker on an IO thread. Result consumers then run on the main
 * thread, and stream errors end at ServerInitErrorLogger. loadBindState reads the cached bind flag
 * and fetches the screen id; ScreenIdConsumer may start the command socket at that point. The
 * chain then maps to a bind check. requestScreenId and requestApkInfo report to a ResultCallback.
 */
package app.playback;

import android.content.Context;

import com.tools.logging.core.util.LogUtils;
import app.storage.cleanup.PrefsStore;
import app.core.AppConfig;
import app.net.api.ApiService;
import app.net.api.ApkUpdateChecker;
import app.net.api.ScreenIdChecker;
import app.core.util.AppInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 面板网络请求管理
 */
public class PanelNetManager {
    //上下文
    public Context appContext;
    //单例对象实例
    public static volatile PanelNetManager instance;
    /**
     * These hold running requests so they can be disposed; ApkInfoDisposeConsumer and
     * UserAgreementConsumer dispose apkInfoSubscription and agreementSubscription once their
     * response arrives.
     */
    public Disposable downloadReportSubscription;
    public Disposable apkInfoSubscription;
    public Disposable agreementSubscription;
    public Disposable privacyPolicySubscription;
    public Disposable heartbeatSubscription;
    public Disposable bindStateSubscription;
    public Disposable unbindSubscription;
    public Disposable screenIdSubscription;
    // 暂存回调
    public ResultCallback pendingCallback;

    /**
     * 请求回调接口
     * <p>
     * 泛型T表示成功回调携带的数据类型，失败回调无参数
     */
    public interface ResultCallback<T> {
        /**
         * 成功回调
         *
         * @param data 成功时的响应数据
         */
        void onSuccess(T data);

        /**
         * 失败回调
         * 当请求出错时触发
         */
        void onError();
    }

    /**
     * 构造方法
     *
     * @param context 上下文对象，用于获取应用上下文
     */
    public PanelNetManager(Context context) {
        // Only the application context is kept, so this long-lived singleton does not hold on to
        // an activity.
        this.appContext = context.getApplicationContext();
    }

    /**
     * 获取网络管理实例
     *
     * @param context 应用上下文
     * @return 网络管理单例实例
     */
    public static PanelNetManager getInstance(Context context) {
        // 双重检查锁定实现线程安全的懒加载
        if (instance == null) {
            // The context argument is used only on the first call; later calls return the existing
            // instance, whatever context they pass.
            synchronized (PanelNetManager.class) {
                if (instance == null) {
                    instance = new PanelNetManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 加载绑定状态
     */
    public void loadBindState() {
        // The bind check counts as pending again each time the bind state is loaded.
        AppConfig.bindChecked = false;
        // 1.从本地缓存获取信息是否绑定过
        String binded = PrefsStore.getString("persist_db", "device_binded", "false");
        LogUtils.log("panel_octopus", "是否已绑定过：" + binded);
        // parseBoolean returns true only for "true", ignoring case; the default "false" and any
        // other stored text give false.
        AppConfig.bound = Boolean.parseBoolean(binded);
        // 2.请求屏幕ID并获取ws地址
        String baseUrl = AppConfig.host("https://panel.example");
        // The request and checker run on an IO thread and ScreenIdConsumer runs on the main
        // thread. BindCheckMapper then receives the cached flag string, and its result reaches
        // BindResultConsumer on an IO thread.
        bindStateSubscription = new ApiService(baseUrl)
                .api
                .getScreenId()
                .doOnNext(ScreenIdChecker.INSTANCE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new ScreenIdConsumer(this))
                .observeOn(Schedulers.io())
                .flatMap(new BindCheckMapper(binded))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new BindResultConsumer(this), ServerInitErrorLogger.INSTANCE);
    }

    /**
     * 请求屏幕ID
     *
     * @param callback 回调
     */
    public void requestScreenId(PanelNetManager.ResultCallback callback) {
        String baseUrl = AppConfig.host("https://panel.example");
        // Unlike loadBindState, the result goes to the caller through ScreenIdCallbackConsumer and
        // DisposeConsumer receives the final item; on error the callback's onError runs before the
        // error logger.
        screenIdSubscription = new ApiService(baseUrl)
                .api
                .getScreenId()
                .doOnNext(ScreenIdChecker.INSTANCE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new ScreenIdCallbackConsumer(callback))
                .doOnError(new ErrorConsumer(callback))
                .subscribe(new DisposeConsumer(this), ServerInitErrorLogger.INSTANCE);
    }

    /**
     * 检测apk升级信息
     *
     * @param channel  请求参数
     * @param callback 回调
     */
    public void requestApkInfo(String channel, PanelNetManager.ResultCallback callback) {
        String baseUrl = AppConfig.host("https://panel.example");
        // The request sends whatever AppInfo.screenId holds at call time, which ScreenIdConsumer
        // sets. On success ApkInfoConsumer updates the flag and the store, and
        // ApkInfoDisposeConsumer then disposes this subscription.
        apkInfoSubscription = new ApiService(baseUrl)
                .api
                .checkApkUpdate(
                        AppInfo.screenId,
                        channel
                )
                .doOnNext(ApkUpdateChecker.INSTANCE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new ApkInfoConsumer(callback))
                .doOnError(new ErrorConsumer(callback))
                .subscribe(new ApkInfoDisposeConsumer(this), ServerInitErrorLogger.INSTANCE);
    }
}
