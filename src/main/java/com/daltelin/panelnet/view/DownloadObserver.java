/*
 * Tracks one material download for PlayTaskActivity and decides what follows when it ends. onNext
 * turns each DownloadProgress into the percent, file counter and byte-delta label on the
 * activity's views, and keeps lastBytes and stallCount on the activity. After more than 20 updates
 * with no new bytes, it asks for the pending program's download again. onComplete compares the
 * file on disk with expectedSize: a match posts handler message 3 after 500 ms, which onMessage
 * turns into downloadFinish, and a mismatch deletes the file (unless expectedSize is 0) and queues
 * it again through downloadMaterial. onError cancels the download and posts message 4 after five
 * seconds, except for errors whose message contains "closed".
 */
package com.daltelin.panelnet.view;

import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.download.DownloadController;
import app.platform.common.download.core.DownloadListener;
import app.platform.common.download.core.DownloadProgress;
import app.core.FileCache;
import app.api.model.DownloadQueue;
import com.tools.logging.core.util.LogUtils;

public class DownloadObserver extends DownloadListener {
    public final DownloadTask task;
    /**
     * Size that DownloadTask fetches before the download starts, compared with the finished file's
     * length. A value of 0 still re-downloads on a mismatch but skips deleting the cached file.
     */
    public final long expectedSize;

    public DownloadObserver(DownloadTask task, long expectedSize) {
        this.task = task;
        this.expectedSize = expectedSize;
    }

    /**
     * Runs when the download reports completion. lastProgress is the value onNext stores; if no
     * progress event arrived, only the stallCount and lastBytes resets happen.
     */
    @Override
    public void onComplete() {
        PlayTaskActivity activity = task.activity;
        activity.stallCount = 0;
        if (lastProgress != null) {
            activity.progressBar.setProgress(100);
            activity.progressText.setText("100%");
            // Same delta formatting as onNext, shown once more at completion. lastBytes holds the
            // count from the previous update, so 1536 new bytes shows "1.50K/s"; a negative delta
            // leaves the label as it was.
            long bytesSinceLast = lastProgress.downloaded - activity.lastBytes;
            if (bytesSinceLast >= 0) {
                String speed;
                if (bytesSinceLast < 1024L) {
                    speed = bytesSinceLast + "B/s";
                } else if (bytesSinceLast < 1048576L) {
                    speed = String.format("%.2f", bytesSinceLast / 1024f) + "K/s";
                } else {
                    // Integer division by 1024 comes first, then float division: 3,670,016 bytes
                    // becomes 3584 and then "3.50M/s".
                    speed = String.format("%.2f", bytesSinceLast / 1024L / 1024f) + "M/s";
                }
                activity.speedText.setText(speed);
            }
            // A missing file leads to neither a retry nor a finish message.
            if (task.file.exists()) {
                LogUtils.debug("_download_", task.file.getAbsolutePath()
                        + "\u3010\u4e0b\u8f7d\u5b8c\u6210\u3011\uff01 , \u6587\u4ef6\u5927\u5c0f:" + task.file.length());
                // Example: expectedSize 10,000,000 with a file of 9,800,000 bytes takes this
                // branch, so the file is deleted and downloadMaterial starts a new DownloadTask,
                // which fetches the size again. The queue's hasTask check keeps the name from
                // being queued twice.
                if (expectedSize != task.file.length()) {
                    LogUtils.error("_download_", task.file.getAbsolutePath()
                            + "\u3010\u4e0b\u8f7d\u5b8c\u6210\u5927\u5c0f\u6709\u8bef,\u91cd\u65b0\u4e0b\u8f7d\u301122 \uff01");
                    if (expectedSize != 0) {
                        FileCache.deleteCachedFile(task.file);
                    }
                    activity.downloadMaterial(task.programId, task.url, task.fileName);
                } else {
                    // Message 3 carries the file name in obj and the program id in arg1; onMessage
                    // passes them to playbackCallback.downloadFinish, which removes the task from
                    // its queue.
                    Message message = Message.obtain();
                    message.obj = task.fileName;
                    message.arg1 = task.programId;
                    message.what = 3;
                    activity.handler.sendMessageDelayed(message, 500);
                }
            }
        }
        // Cleared so the next file's first delta is measured from zero rather than from this
        // file's byte count.
        activity.lastBytes = 0;
    }

    /**
     * Handles a failed download. A message containing "closed" returns right after logging and
     * resetting stallCount, with no cancel, no retry message and no file check; every other error
     * is retried through message 4.
     */
    @Override
    public void onError(Throwable th) {
        th.printStackTrace();
        LogUtils.error("_download_", task.file.getAbsolutePath() + " \u4e0b\u8f7d\u5931\u8d25 msg\uff1a" + th.getMessage());
        task.activity.stallCount = 0;
        if (th.getMessage() != null && th.getMessage().contains("closed")) {
            return;
        }
        // The controller entry is cancelled by url before the retry is scheduled.
        DownloadController.getInstance(task.activity).cancel(task.url);
        Message message = Message.obtain();
        app.api.model.DownloadTask materialTask;
        // The task object still held in the queue is preferred, so downloadFail's hasTask check
        // finds it; otherwise the task this download was built with is sent.
        if (!task.downloadQueue.hasTask(task.fileName)) {
            materialTask = task.materialTask;
        } else {
            materialTask = task.downloadQueue.getTask(task.fileName);
        }
        message.obj = materialTask;
        message.arg1 = task.programId;
        message.what = 4;
        // After 5 s, onMessage case 4 calls downloadFail, which cancels by path and calls
        // downloadMaterial again if the queue still holds the file name.
        task.activity.handler.sendMessageDelayed(message, 5000);
        if (task.file.exists()) {
            LogUtils.debug("_download_", task.file.getAbsolutePath()
                    + "\u3010\u4e0b\u8f7d\u5931\u8d25\u3011\uff01 , \u6587\u4ef6\u5927\u5c0f:" + task.file.length());
            // A file of the wrong length is deleted so the retry does not find a mismatched cached
            // file; expectedSize 0 skips the delete.
            if (expectedSize != task.file.length()) {
                LogUtils.error("_download_", task.file.getAbsolutePath()
                        + "\u3010\u6587\u4ef6\u5927\u5c0f\u4e0d\u4e00\u81f4,\u91cd\u65b0\u4e0b\u8f7d\u3011\uff01");
                if (expectedSize != 0) {
                    FileCache.deleteCachedFile(task.file);
                }
            }
        } else {
            LogUtils.error("_download_", task.file.getAbsolutePath()
                    + "\u3010\u6587\u4ef6\u4e0d\u5b58\u5728,\u91cd\u65b0\u4e0b\u8f7d\u3011\uff01");
        }
    }

    /**
     * Called for each progress update. Nothing is shown unless a program is pending download
     * (pendingId above 0), and a missing queue for that id only logs.
     */
    @Override
    public void onNext(Object value) {
        DownloadProgress current = (DownloadProgress) value;
        lastProgress = current;
        PlayTaskActivity activity = task.activity;
        if (activity.pendingId > 0) {
            DownloadQueue downloadQueue = activity.downloadQueues.get(activity.pendingId);
            if (downloadQueue == null) {
                Log.d("kgzn_octopus", "id = " + activity.pendingId
                        + "\u7684\u4e0b\u8f7d\u4efb\u52a1\u5217\u8868\u6709\u9519\u8bef\uff0c\u66f4\u65b0\u4e0b\u8f7d\u72b6\u6001\u5931\u8d25");
                return;
            }
            long downloaded = current.downloaded;
            long total = current.total;
            int taskCount = downloadQueue.taskCount;
            // Ordinal of the file being fetched: with taskCount 5 and 3 tasks still queued it
            // shows "3/5". When every task has been removed, 5 - 0 + 1 = 6 is clamped to 5.
            int ordinal = taskCount - downloadQueue.tasks.size() + 1;
            if (ordinal > taskCount) {
                ordinal = taskCount;
            }
            activity.countText.setText(ordinal + "/" + taskCount);
            int percent;
            // Example: 2,500,000 of 10,000,000 bytes gives 25. Any downloaded count at or above
            // total, including a total of 0, shows 100.
            if (downloaded < total) {
                percent = (int) ((float) downloaded / total * 100f);
            } else {
                percent = 100;
            }
            Log.d("TAG", "handlerMessage: \u8282\u76eeid = " + activity.pendingId + "| fileName = " + current.uniqueKey
                    + " | \u5df2\u4e0b\u8f7d = " + downloaded + " | \u603b\u5927\u5c0f = " + total + " | process = " + percent);
            // lastBytes is one activity field written by whichever observer reported last. A
            // negative delta skips the label, but lastBytes is still overwritten below.
            long bytesSinceLast = downloaded - activity.lastBytes;
            if (bytesSinceLast >= 0) {
                if (bytesSinceLast < 1024) {
                    Log.d("TAG", "handlerMessage: \u4e0b\u8f7d\u901f\u5ea6 : " + bytesSinceLast + "B/s");
                    activity.speedText.setText(bytesSinceLast + "B/s");
                } else if (bytesSinceLast < 1048576) {
                    float kilobytes = bytesSinceLast / 1024.0f;
                    Log.d("TAG", "handlerMessage: \u4e0b\u8f7d\u901f\u5ea6 : " + String.format("%.2f", kilobytes) + "K/s");
                    activity.speedText.setText(String.format("%.2f", kilobytes) + "K/s");
                } else {
                    float megabytes = bytesSinceLast / 1024L / 1024.0f;
                    Log.d("TAG", "handlerMessage: \u4e0b\u8f7d\u901f\u5ea6 : " + String.format("%.2f", megabytes) + "M/s");
                    activity.speedText.setText(String.format("%.2f", megabytes) + "M/s");
                }
            }
            activity.lastBytes = downloaded;
            activity.progressBar.setProgress(percent);
            activity.progressText.setText(percent + "%");
            ConstraintLayout progressLayout = activity.taskProgressLayout;
            if (progressLayout != null) {
                // The progress panel shows while below 100 percent and is hidden at 100.
                if (percent < 100) {
                    activity.setViewVisible(View.VISIBLE, progressLayout);
                } else {
                    activity.setViewVisible(View.GONE, progressLayout);
                }
            }
            // Count consecutive updates without progress; restart the download when it stalls
            if (bytesSinceLast == 0) {
                activity.stallCount++;
            } else {
                activity.stallCount = 0;
            }
            // Once more than 20 updates in a row bring no new bytes, playOrDownload with isPlay
            // false posts a DownloadProgramCallback for the pending program. If schedules has no
            // entry for pendingId, playOrDownload stops playback instead. The counter then
            // restarts from 0.
            if (activity.stallCount > 20) {
                LogUtils.warn("kgzn_octopus", "\u91cd\u65b0\u4e0b\u8f7d\u8282\u76eeid = " + activity.pendingId + "\u7684\u7d20\u6750");
                activity.playOrDownload(activity.schedules.get(activity.pendingId), false);
                activity.stallCount = 0;
            }
        }
    }
}
