/*
 * Deferred RxJava source for one material file. When subscribed (on the io scheduler in
 * downloadMaterial), it fetches the file size, then does one of three things: hands the download
 * to DownloadController with a DownloadObserver, reports an already cached file of the right size
 * as finished, or reports a failure. It never calls the observer; results reach PlayTaskActivity
 * only as handler messages 3 (finished) and 4 (failed).
 */
package com.daltelin.panelnet.view;

import android.os.Handler;
import android.os.Message;

import app.download.DownloadController;
import app.core.AppConfig;
import app.api.model.DownloadQueue;
import com.tools.logging.core.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.io.File;

public class DownloadTask extends Observable<Long> {
    /**
     * DownloadObserver reads these fields: activity, file, fileName, programId, url, materialTask
     * and downloadQueue.
     */
    public final PlayTaskActivity activity;
    public final String url;
    public final String path;
    public final app.api.model.DownloadTask materialTask;
    public final DownloadQueue downloadQueue;
    public final File file;
    public final String fileName;
    public final int programId;

    public DownloadTask(PlayTaskActivity activity, String url, String path,
                 app.api.model.DownloadTask materialTask, DownloadQueue downloadQueue, File file, String fileName, int programId) {
        this.activity = activity;
        this.url = url;
        this.path = path;
        this.materialTask = materialTask;
        this.downloadQueue = downloadQueue;
        this.file = file;
        this.fileName = fileName;
        this.programId = programId;
    }

    /**
     * Blocking, because fetchContentLength makes a network call on the subscribing thread.
     */
    @Override
    public void subscribeActual(Observer<? super Long> observer) {
        // One retry when the first size request gives -1, which fetchContentLength returns for
        // failures and empty bodies.
        long contentLength = this.activity.fetchContentLength(url);
        if (contentLength <= 0) {
            contentLength = this.activity.fetchContentLength(url);
            LogUtils.error("_download_", path + "\u91cd\u65b0\u83b7\u53d6\u7d20\u6750\u5927\u5c0f\uff1a" + contentLength);
        }
        LogUtils.info("_download_", path + "\u7d20\u6750\u5927\u5c0f\u3010size\u3011\uff1a" + contentLength);
        Message message;
        Handler handler;
        long delay;
        if (contentLength > 0) {
            // The known size is written to the task and added to the queue's running total.
            materialTask.size = contentLength;
            downloadQueue.totalBytes += contentLength;
            // A cached file of exactly contentLength bytes is reused. Otherwise, including when
            // the file is missing, the download starts and this method returns without posting
            // anything.
            if (!file.exists() || file.length() != contentLength) {
                DownloadController.getInstance(AppConfig.appContext)
                        .download(programId, url, fileName, new DownloadObserver(this, contentLength));
                return;
            }
            LogUtils.debug("_download_", file.getAbsolutePath()
                    + "\u3010\u6587\u4ef6\u5df2\u5b58\u5728\u4e0d\u9700\u91cd\u590d\u4e0b\u8f7d\u3011\uff01 , \u6587\u4ef6\u5927\u5c0f:"
                    + file.length());
            message = Message.obtain();
            message.obj = fileName;
            message.what = 3;
            message.arg1 = programId;
            handler = activity.handler;
            // For a cached file, message 3 follows after 1 s, matching the success path in
            // DownloadObserver.
            delay = 1000L;
        } else {
            LogUtils.error("_download_", path + "\u5927\u5c0f\u83b7\u53d6\u5931\u8d25");
            DownloadController.getInstance(activity).cancel(url);
            message = Message.obtain();
            // When the size is unknown, the queued task object is preferred over this one, and
            // message 4 triggers a retry after 5 s.
            message.obj = !downloadQueue.hasTask(fileName) ? materialTask : downloadQueue.getTask(fileName);
            message.arg1 = programId;
            message.what = 4;
            handler = activity.handler;
            delay = 5000L;
        }
        handler.sendMessageDelayed(message, delay);
    }
}
