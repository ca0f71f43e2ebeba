/*
 * Handles cache cleanup and log upload from the application context. clearCache deletes cache
 * files not on the keep list, then posts a CacheClearHandler. uploadLog rotates the log file and
 * stores the old file's path in the persist_db prefs, then reads it back. If that file exists, it
 * fetches and checks an upload token, runs LogUploadTask off the main thread and gives the result
 * to UploadLogHandler on the main thread.
 */
package app.update;

import android.content.Context;
import android.text.TextUtils;

import app.core.AppConfig;
import app.core.FileCache;
import app.core.util.AppInfo;
import app.core.util.ThreadDispatch;
import c.i.a.log.LogCallback;
import c.i.a.log.LogWriter;
import app.net.api.ApiService;
import app.net.api.UploadAuthChecker;
import app.net.model.OssToken;
import app.storage.cleanup.PrefsStore;
import com.tools.logging.core.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class LogManager {
    // 持有ApplicationContext
   public  Context appContext;
    /**
     * Shared instance made by getInstance; once it is set, later contexts passed in are ignored.
     */
    public static LogManager instance;

    private static final String TAG = "app_octopus";
    private static final String KEY_UPLOAD_PATH = "upload_log_path";

    public LogManager(Context context) {
        // Only the application context is kept, so a passed Activity is not held for the manager's
        // lifetime.
        appContext = context.getApplicationContext();
    }

    public static LogManager getInstance(Context context) {
        if (instance == null) {
            synchronized (LogManager.class) {
                instance = new LogManager(context);
            }
        }
        return instance;
    }

    // 清理缓存入口
    public void clearCache() {
        // Files not on the keep list are deleted synchronously, and CacheClearHandler then finishes
        // the work on the main thread.
        File cacheDir = FileCache.getCacheDir(appContext);
        LogUtils.info(TAG, "[清除缓存路径]" + cacheDir);

        FileCache.deleteUnlistedFiles(cacheDir);
        LogUtils.verbose(TAG, "清除缓存成功");
        ThreadDispatch.post(new CacheClearHandler(this), null);
    }

   // 公开上传接口
   public void uploadLog(final LogCallback uploadCallback) {
       LogWriter writer = LogUtils.logWriter;
       writer.flushIfPending(); // 强制刷新缓存

       // 路径准备
       writer.backupFile = writer.logFile;
       // The backup now points at the old file, so new log lines go to the fresh file while the
       // old one is uploaded.
       writer.initLogFile(true); // 创建新日志文件

       LogUtils.info(TAG, "【要上传日志的路径：】"
               + writer.backupFile.getAbsolutePath());

       // 存储上传路径
       PrefsStore.putString("persist_db",
               KEY_UPLOAD_PATH,
               writer.backupFile.getAbsolutePath());

       // 读取待上传路径
       String path = PrefsStore.getString("persist_db",
               KEY_UPLOAD_PATH,
               "");

       if (TextUtils.isEmpty(path)) return;

       LogUtils.verbose(TAG, "要上传日志的路径：" + path);
       File uploadFile = new File(path);
       // A missing file ends here without calling uploadCallback, so the caller gets neither a
       // success nor a failure signal.
       if (!uploadFile.exists()) return;

       // 构建网络请求链
       ApiService service = new ApiService(AppConfig.host("https://api.example"));
       String screenId = AppInfo.screenId;

       // An upload token is fetched first and checked by UploadAuthChecker. LogUploadTask then
       // uploads the file on the background scheduler, and the result is delivered on the main
       // thread.
       uploadObservable = service.api
               .getUploadAuth(screenId)
               .doOnNext(UploadAuthChecker.INSTANCE);

       // The same io scheduler is used for subscribing and observing, so both the token request
       // and LogUploadTask run off the main thread.
       Scheduler scheduler = Schedulers.io();
       uploadDisposable = uploadObservable
               .subscribeOn(scheduler)
               .observeOn(scheduler)
               .doOnNext(new LogUploadTask(this, uploadFile, uploadCallback))
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new UploadLogHandler(this));
   }

        public Disposable uploadDisposable;
        public Observable<OssToken>  uploadObservable;
        public boolean isUploading = false;

}
