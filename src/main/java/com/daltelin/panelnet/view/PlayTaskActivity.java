/*
 * Drives a panel device's playback screen. It polls the server for schedules, lets
 * ProgramScheduler choose what plays, downloads a program's materials into the file cache before
 * playing it, and reacts to broadcasts that add, edit or stop programs or update the message
 * board. schedules and playableSchedules hold the program list, downloadQueues and
 * downloadDisposables track downloads per program and per file, and pendingId and preparingId mark
 * the program being downloaded or queued. checkStorageAndDownload sizes missing files and
 * downloadThenPlay queues them through downloadMaterial; handler messages 3 and 4 bring results to
 * playbackCallback, which calls playProgram once a queue empties. Message 1 repeats the schedule
 * query every 30 seconds.
 */
package com.daltelin.panelnet.view;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.download.DownloadController;
import app.platform.common.download.core.DownloadProgress;
import c.i.a.screen.ScreenHelper;
import app.storage.cleanup.CleanupConsumer;
import app.storage.cleanup.PrefsStore;
import app.media.model.MediaFile;
import app.core.AppConfig;
import app.core.DeviceInfo;
import app.core.FileCache;
import app.core.MediaFileFilter;
import app.core.TimeUtil;
import app.net.api.ApiInitChecker;
import app.net.api.ApiService;
import app.api.Json;
import app.net.command.message.LeavingMessageListMessage;
import app.net.command.message.NewLeavingMessageMessage;
import app.api.model.DownloadQueue;
import app.api.model.MediaItem;
import app.api.model.LeavingMessage;
import app.api.model.Program;
import app.api.model.Schedule;
import app.api.model.Screen;
import app.core.net.data.response.model.ApiInitInfo;
import c.i.a.network.RetryInterceptor;
import app.core.util.AppInfo;
import app.core.util.ThreadDispatch;
import c.i.a.screen.SafeHandler;
import app.databinding.ActivityPlayTaskLandBinding;
import app.databinding.ActivityPlayTaskPortBinding;
import app.flow.BaseActivity;
import app.flow.ChannelBoardCallback;
import app.flow.LoadFailToastListener;
import app.flow.ErrorTipHideCallback;
import app.flow.HideFrameCallback;
import app.flow.HideOverlayCallback;
import app.flow.HideUnionCallback;
import app.flow.PlayStateCallback;
import app.flow.PlayTaskClickListener;
import app.flow.PlayTaskHideListener;
import app.flow.PlayTaskImageListener;
import app.flow.PlayTaskLayoutRunnable;
import app.flow.PlayTaskSetTypeListener;
import app.flow.ResetViewsCallback;
import app.flow.ScrollTextClearCallback;
import app.flow.ShowPlayViewsTask;
import app.flow.ShowPlaybackViewsCallback;
import app.flow.StartChannelCallback;
import app.flow.DownloadProgramCallback;
import app.flow.StatusTipCallback;
import app.flow.PlayProgramCallback;
import app.flow.UnionTipShowCallback;
import app.flow.UpdateToastCallback;
import app.flow.CreateTimeDescComparator;
import app.playback.PendingCallbackErrorConsumer;
import app.playback.CallbackConsumer;
import app.playback.PanelNetManager;
import app.playback.ProgramScheduler;
import app.playback.ScreenPlayManager;
import receiver.ActionReceiverBase;
import com.tools.logging.core.util.LogUtils;

import com.just.agentweb.AgentWeb;
import com.daltelin.common.persistence.database.AppDataBase;
import com.daltelin.panelnet.R;
import com.daltelin.panelnet.view.widget.AutoScrollTextView;
import com.daltelin.panelnet.view.widget.ChannelMessageBoard;
import com.daltelin.panelnet.view.widget.ChannelMultiLayoutLand;
import com.daltelin.panelnet.view.widget.CornerErrorTip;
import com.daltelin.panelnet.view.widget.EnterpriseExpireView;
import com.daltelin.panelnet.view.widget.LoadingView;
import com.daltelin.panelnet.view.widget.TipView;
import com.daltelin.panelnet.view.widget.UnionScreenTipView;
import com.daltelin.panelnet.view.widget.player.MyGSYVideoPlayerView;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;

public class PlayTaskActivity extends BaseActivity implements SafeHandler.MessageListener {
    public PlayTaskReceiver playTaskReceiver;

    public PanelNetManager panelNetManager;

    public ConstraintLayout noPlayTaskLayout;

    public LoadingView loadingView;

    public UnionScreenTipView unionScreenTipView;

    public EnterpriseExpireView enterpriseExpireView;

    /**
     * Keyed by schedule id, which is also copied into program.id. The order follows the fill path:
     * the server list after CreateTimeDescComparator, or newest createTime first after the
     * receiver adds a schedule.
     */
    public LinkedHashMap<Integer, Schedule> schedules;

    /**
     * Its messages are handled in onMessage: 1 polls the schedule, 3 reports a finished file, 4 a
     * failed file, and 5 sets retryReady.
     */
    public SafeHandler handler;

    public ChannelMultiLayoutLand channelLayout;

    public CornerErrorTip cornerErrorTip;

    public TipView serverExceptionTip;
    public TipView renewalTip;

    public ConstraintLayout taskProgressLayout;

    /**
     * Download queue per program id. An entry is removed when playback stops for that id or when a
     * program with an equal or higher id takes over the download.
     */
    public Map<Integer, DownloadQueue> downloadQueues;
    /**
     * One RxJava subscription per file name; put replaces any earlier one stored under the same
     * name.
     */
    public Map<String, Disposable> downloadDisposables;

    /**
     * Downloaded byte count from the last DownloadObserver.onNext, shared by every observer.
     * downloadFinish and onComplete reset it.
     */
    public long lastBytes;
    /**
     * Counts progress updates in a row with no new bytes; DownloadObserver restarts the pending
     * download once it passes 20.
     */
    public int stallCount;

    public AutoScrollTextView scrollTextView;

    public ProgressBar progressBar;

    public TextView progressText;
    public TextView countText;
    public TextView speedText;

    /**
     * Used only by fetchContentLength for size requests.
     */
    public OkHttpClient httpClient;

    /**
     * Read by playbackCallback and every ScreenPlayManager.getInstance call; onCreate sets it
     * first.
     */
    public WeakReference<PlayTaskActivity> selfRef;

    public ActivityPlayTaskLandBinding landBinding;
    public ActivityPlayTaskPortBinding portBinding;

    // Schedules that are currently allowed to play, derived from schedules
    public LinkedHashMap<Integer, Schedule> playableSchedules = new LinkedHashMap<>();
    /**
     * Set when onCreate shows a network or server error page; playProgram then skips stopPlayback.
     */
    public boolean errorPageShown = false;
    /**
     * Set by handler message 5.
     */
    public boolean retryReady = true;
    public boolean scheduleLoaded = false;
    /**
     * False while the enterprise has status 3; schedule results then stop playback instead of
     * calling checkPlayback.
     */
    public boolean autoPlay = true;
    /**
     * Program id while downloadThenPlay queues its files, else -1; checkPlayback does not restart
     * that program.
     */
    public int preparingId = -1;
    /**
     * Program whose materials are downloading, else -1. downloadMaterial sets it and a completed
     * queue clears it.
     */
    public int pendingId = -1;
    // Set once a program turns out to need material downloads
    public boolean needDownload = false;

    /**
     * Receives the results that handler messages 3 and 4 carry from DownloadTask and
     * DownloadObserver.
     */
    public final PlaybackCallback playbackCallback = new PlaybackCallback() {
        // Called for each finished file. It removes the file's task and disposes its subscription.
        // Once the queue is empty, it plays the finished program if it is in playableSchedules and
        // is not older than what is playing.
        @Override
        public void downloadFinish(String fileName, int id) {
            PlayTaskActivity activity = selfRef.get();
            activity.lastBytes = 0L;
            DownloadQueue downloadQueue = activity.downloadQueues.get(id);
            if (downloadQueue == null) {
                return;
            }
            app.api.model.DownloadTask task = downloadQueue.getTask(fileName);
            if (task == null) {
                return;
            }
            // Shrinking tasks is what advances the "n/total" counter in DownloadObserver.onNext.
            if (downloadQueue.tasks.size() > 0) {
                downloadQueue.tasks.remove(task);
            }
            Disposable disposable = downloadDisposables.get(fileName);
            if (disposable != null && !disposable.isDisposed()) {
                LogUtils.info("kgzn_octopus", "downloadFinish: \u89e3\u9664\u4e0b\u8f7d\u8ba2\u9605\uff1a" + fileName);
                disposable.dispose();
                downloadDisposables.remove(fileName);
            }
            // Only the last finished file of a queue gets here; pendingId goes back to -1 so
            // checkPlayback may choose again.
            if (downloadQueue.tasks.size() == 0) {
                LogUtils.info("playTask",
                        "\u3010id = " + id
                        + "\u7684\u6240\u6709\u4efb\u52a1\u4e0b\u8f7d\u5b8c\u6210 \u5c1d\u8bd5\u5f00\u59cb\u64ad\u653e\u3011");
                ProgramScheduler programScheduler = ProgramScheduler.Holder.INSTANCE;
                playableSchedules = programScheduler.filterPrograms(schedules);
                setViewVisible(View.GONE, taskProgressLayout);
                pendingId = -1;
                Schedule current = playableSchedules.get(programScheduler.getCurrentId(false));
                Schedule finished = playableSchedules.get(id);
                if (current != null) {
                    // Example: with a current createTime of 200 and a finished one of 150, nothing
                    // changes. With a current time of 100, the finished program is saved as
                    // last_program and played. Equal times also play the finished one.
                    if (finished == null || current.createTime > finished.createTime) {
                        return;
                    }
                    PrefsStore.putString("persist_db", "last_program", Json.toJson(finished.program));
                } else {
                    // With nothing playing, the finished program still needs an entry in
                    // playableSchedules to start.
                    if (finished == null) {
                        return;
                    }
                    LogUtils.info("playTask",
                            "\u5f53\u524d\u6ca1\u6709\u64ad\u653e\u8282\u76ee\uff0c\u51c6\u5907\u64ad\u653e\u4e0b\u8f7d\u5b8c\u6210\u7684\u8282\u76ee");
                }
                activity.playProgram(finished.program);
            }
        }

        // Called for a failed file. Only a file still queued under this program is retried; a
        // queue that was removed, or no longer holds the name, only gets the cancel by path.
        @Override
        public void downloadFail(app.api.model.DownloadTask task, int id) {
            PlayTaskActivity activity = PlayTaskActivity.this;
            DownloadController.getInstance(activity).cancel(task.path);
            DownloadQueue downloadQueue = activity.downloadQueues.get(id);
            LogUtils.warn("kgzn_octopus", "downloadFail: materialBean.getName()->" + task.id);
            if (downloadQueue != null && downloadQueue.hasTask(task.id)) {
                ThreadDispatch.post(new LoadFailToastListener(this, activity), null);
                String fileName = task.id;
                Disposable disposable = downloadDisposables.get(fileName);
                if (disposable != null && !disposable.isDisposed()) {
                    LogUtils.info("kgzn_octopus", "downloadFail: \u89e3\u9664\u4e0b\u8f7d\u8ba2\u9605\uff1a" + fileName);
                    disposable.dispose();
                    downloadDisposables.remove(fileName);
                }
                LogUtils.warn("playTask",
                        "\u3010id = " + id + "\u7684\u7d20\u6750:" + task.id
                        + "   \u4e0b\u8f7d\u5931\u8d25 \u91cd\u65b0\u4e0b\u8f7d");
                // task.path is the url and task.id the file name, as downloadMaterial stored them;
                // the new DownloadTask fetches the size again.
                downloadMaterial(id, task.path, task.id);
            }
        }
    };

    /**
     * Queues every missing material of a program and plays it straight away when nothing needs
     * downloading; downloadOnly suppresses that play. Static, with the activity passed in.
     */
    public static void downloadThenPlay(PlayTaskActivity activity, Program program, boolean downloadOnly) {
        int id = program.id;
        activity.preparingId = id;
        activity.needDownload = false;
        ArrayList<String> names = new ArrayList<>();
        // A reused queue has its downloads cancelled and its counters reset before new files are
        // added; a new program gets an empty queue.
        if (activity.downloadQueues.containsKey(id)) {
            DownloadQueue downloadQueue = activity.downloadQueues.get(id);
            downloadQueue.cancelAll(activity);
            downloadQueue.totalBytes = 0L;
            downloadQueue.taskCount = 0;
        } else {
            activity.downloadQueues.put(id, new DownloadQueue());
        }
        String musicUrl = program.musicUrl;
        String musicName = program.musicName;
        // The music file is queued when both its url and name are set, and that alone makes
        // needDownload true for every screen below.
        if (!TextUtils.isEmpty(musicUrl) && !TextUtils.isEmpty(musicName)) {
            activity.needDownload = true;
            names.add(musicName);
            if (!TextUtils.isEmpty(musicUrl)) {
                activity.downloadMaterial(id, musicUrl, musicName);
            }
        }
        Log.d("playTask", "id=====" + id);
        List<Screen> screens = program.screens;
        if (screens != null && screens.size() > 0) {
            for (int i = 0; i < screens.size(); i++) {
                List<MediaItem> items = screens.get(i).items;
                if (items != null && items.size() > 0) {
                    // Only the first image or video item decides whether materials must be downloaded
                    for (MediaItem item : items) {
                        // Types other than 0 and 1 are skipped while looking for the deciding
                        // item.
                        if (item.type != 0 && item.type != 1) {
                            continue;
                        }
                        if (TextUtils.isEmpty(item.webUrl)) {
                            activity.needDownload = true;
                        }
                        break;
                    }
                    // needDownload is not reset per screen, so once the music or any screen sets
                    // it, every later screen queues all of its items that have no webUrl.
                    if (activity.needDownload) {
                        for (int j = 0; j < items.size(); j++) {
                            MediaItem item = items.get(j);
                            // Items that have a webUrl are shown from their link and never
                            // downloaded. For image (0) and video (1) items, both the file and the
                            // "cover_" file are queued.
                            if (TextUtils.isEmpty(item.webUrl)) {
                                int type = item.type;
                                if (type == 0) {
                                    names.add(item.getPlayName());
                                    names.add("cover_" + item.bgName);
                                } else if (type == 1) {
                                    names.add(item.getPlayName());
                                    names.add("cover_" + item.bgName);
                                }
                                // Holds the same monitor as the synchronized downloadMaterial.
                                synchronized (activity) {
                                    Log.d("kgzn_octopus",
                                            "startDownLoadThenPlay \u8282\u76ee\u7d20\u6750\uff1a" + Json.toJson(item));
                                    if (TextUtils.isEmpty(item.webUrl)) {
                                        // Items of other types that have no webUrl also reach
                                        // downloadMaterial here, though their names are not
                                        // collected.
                                        String url = item.getPlayUrl();
                                        String coverUrl = item.bgUrl;
                                        if (!TextUtils.isEmpty(url)) {
                                            activity.downloadMaterial(id, url, item.getPlayName());
                                        }
                                        if (!TextUtils.isEmpty(coverUrl)) {
                                            activity.downloadMaterial(id, coverUrl, "cover_" + item.bgName);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Queuing is done, so checkPlayback may consider this program again.
        activity.preparingId = -1;
        // The collected names become the task names that playProgram records as cached media files,
        // so they are set before it can run, here or when the downloads finish.
        AppConfig.setTaskNames(names);
        // needDownload stays false only when there is no music and each screen's first image or
        // video item has a webUrl.
        if (!activity.needDownload) {
            LogUtils.info("playTask",
                    "\u3010\u6ca1\u6709\u9700\u8981\u4e0b\u8f7d\u7684\uff0c\u76f4\u63a5\u53ef\u4ee5\u64ad\u653e\u3011 ");
            if (!downloadOnly) {
                activity.playProgram(program);
            }
        } else {
            // downloadMaterial also sets pendingId, but only for non-empty file names.
            activity.pendingId = program.id;
        }
    }

    /**
     * Takes the program ProgramScheduler rates highest (findPlayingId) and plays it when it
     * differs from what is playing, or when it is a newer copy of it. When nothing is playable but
     * something is playing, playback stops.
     */
    public void checkPlayback() {
        if (schedules != null && schedules.size() > 0) {
            if (playableSchedules != null && playableSchedules.size() > 0) {
                ProgramScheduler programScheduler = ProgramScheduler.Holder.INSTANCE;
                int currentId = programScheduler.getCurrentId(false);
                int topId = programScheduler.findPlayingId();
                Schedule currentSchedule = programScheduler.currentProgram;
                Log.d("kgzn_octopus",
                        "\u4f18\u5148\u7ea7\u6700\u9ad8\u7684\u8282\u76eeid = " + topId + "===== \u5f53\u524did = " + currentId);
                Log.d("kgzn_octopus",
                        "\u5f53\u524d\u662f\u5426\u6709\u8282\u76ee\u6b63\u5728\u64ad\u653e\uff1a" + (currentId != -1));
                // getCurrentId(false) is -1 while nothing plays, the value stopPlayback leaves.
                if (currentId != -1) {
                    // If the same program is already playing, it is restarted only when the
                    // selected copy has a newer endMillis. A program that is still being prepared
                    // is never restarted.
                    if (currentId == topId || preparingId == topId) {
                        // Reached when currentId equals topId or when preparingId equals topId;
                        // the second case returns here.
                        if (currentId != topId || currentSchedule == null
                                || playableSchedules.get(topId) == null) {
                            return;
                        }
                        Program selectProgram = playableSchedules.get(topId).program;
                        Program currentProgram = currentSchedule.program;
                        Log.d("kgzn_octopus",
                                "\u5f53\u524d\u8282\u76ee\u7f16\u8f91\u65f6\u95f4\uff1a" + currentProgram.endMillis
                                + "|\u4f18\u5148\u7ea7\u6700\u9ad8\u8282\u76ee\u7f16\u8f91\u65f6\u95f4\uff1a"
                                + selectProgram.endMillis);
                        // Example: a current endMillis of 1000 against a selected 2000 restarts
                        // the program with a toast; 2000 against 2000 keeps it playing.
                        if (currentProgram.endMillis >= selectProgram.endMillis) {
                            return;
                        }
                        // dispatchEvent posts UpdateToastCallback, and the restart then falls
                        // through to playOrDownload below.
                        dispatchEvent(this);
                    }
                } else {
                    Log.d("kgzn_octopus", "\u5f53\u524d\u4e0b\u8f7did = " + pendingId);
                    // With nothing playing, a program that is already downloading or being queued
                    // is not started a second time.
                    if (pendingId == topId || preparingId == topId) {
                        return;
                    }
                }
                // Also reached when another program is playing and the top one differs;
                // playOrDownload stops a union-screen program first.
                playOrDownload(playableSchedules.get(topId), true);
                return;
            }
            // Schedules exist but none is playable, so playback stops only if something is
            // playing, including the USB program with id -2.
            if (ProgramScheduler.Holder.INSTANCE.getCurrentId(false) == -1) {
                return;
            }
        } else if (ProgramScheduler.Holder.INSTANCE.getCurrentId(false) == -1) {
            // No schedules at all and nothing playing, so there is nothing to stop.
            return;
        }
        stopPlayback(false);
    }

    /**
     * Queues one material file for the given program and starts its download on the background
     * scheduler. An empty file name is ignored. A missing queue or empty url still moves pendingId
     * to this id but starts no download.
     */
    public synchronized void downloadMaterial(int programId, String webUrl, String fileName) {
        // A file name already in the queue is not added twice, but a new DownloadTask still starts
        // for it, with a fresh task object that is not in the queue.
        if (TextUtils.isEmpty(fileName)) {
            return;
        }
        pendingId = programId;
        DownloadQueue downloadQueue = downloadQueues.get(programId);
        app.api.model.DownloadTask materialTask = new app.api.model.DownloadTask();
        if (!TextUtils.isEmpty(webUrl) && downloadQueue != null) {
            Log.d("jdoe", "doDownloadMaterial======" + fileName);
            if (!downloadQueue.hasTask(fileName)) {
                materialTask.id = fileName;
                materialTask.path = webUrl;
                downloadQueue.tasks.add(materialTask);
                // DownloadTask later writes the fetched size into this task object and adds it to
                // totalBytes.
                downloadQueue.totalBytes += materialTask.size;
                downloadQueue.taskCount++;
            }
            LogUtils.debug("_download_", "\u3010\u5f00\u59cb\u4e0b\u8f7d\u7d20\u6750\u3011" + webUrl);
            // The cached file path is both the download target and the file DownloadTask checks
            // against the fetched size.
            File cacheFile = FileCache.getCacheFile(fileName);
            String absolutePath = cacheFile.getAbsolutePath();
            LogUtils.debug("_download_", "\u3010\u7d20\u6750\u540d\u79f0\u3011" + absolutePath);
            Observable<Long> downloadTask = new DownloadTask(this, webUrl, absolutePath, materialTask, downloadQueue, cacheFile,
                    fileName, programId);
            // No observer is passed, because DownloadTask reports through handler messages.
            // subscribeOn io keeps fetchContentLength's blocking call off the main thread.
            // downloadFinish and downloadFail dispose the stored subscription.
            Disposable disposable = downloadTask.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe();
            downloadDisposables.put(fileName, disposable);
        }
    }

    /**
     * Sends a blocking GET for the url and returns the response's Content-Length. It returns -1
     * when the request fails, the response is not successful, the length is unknown (OkHttp
     * reports -1) or the length is 0. Example: a 204,800-byte file gives 204800, and an empty body
     * gives -1.
     */
    public final long fetchContentLength(String url) {
        Request request = new Request.Builder().url(url).build();
        // The client is built lazily, with a RetryInterceptor(5). onCreate replaces it with
        // a client that has no interceptor.
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder().addInterceptor(new RetryInterceptor(5)).build();
        }
        try {
            Response response = httpClient.newCall(request).execute();
            if (response.isSuccessful()) {
                long contentLength = response.body().contentLength();
                // The response is closed on both the success and the non-success path.
                response.close();
                return contentLength == 0 ? -1 : contentLength;
            }
            response.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Shows a connectivity status. If the corner error tip is visible while a download is pending
     * and DownloadController still has queued progress entries, the pending download is dropped
     * and checkPlayback chooses again.
     */
    public void refreshStatus(String status) {
        if (cornerErrorTip.getVisibility() == View.VISIBLE && pendingId != -1) {
            Queue<DownloadProgress> queue = DownloadController.getInstance(this).queue;
            if ((queue != null ? queue.size() : 0) > 0) {
                pendingId = -1;
                ProgramScheduler programScheduler = ProgramScheduler.Holder.INSTANCE;
                if (-1 == programScheduler.getCurrentId(false)) {
                    programScheduler.currentId = -1;
                    programScheduler.currentProgram = null;
                }
                checkPlayback();
            }
        }
        // The tip-hiding callback is posted in every case.
        ThreadDispatch.post(new ErrorTipHideCallback(this, status), null);
    }

    /**
     * Plays media from a USB drive when not in normal mode. On insert, it stops playback and
     * builds a program with id -2 from the files in the drive's YPH folder; on removal, it stops
     * only that USB program.
     */
    public void onUsbStateChanged(boolean insert) {
        if (!AppConfig.isNormalMode()) {
            Log.d("kgzn_octopus", "fan \u6302\u8f7dU\u76d8\u72b6\u6001 " + insert);
            if (insert) {
                // The USB program is already playing, so another insert event does nothing.
                if (ProgramScheduler.Holder.INSTANCE.getCurrentId(false) == -2) {
                    return;
                }
                stopPlayback(false);
                String usbPath = DeviceInfo.getUsbPath();
                if (TextUtils.isEmpty(usbPath)) {
                    Log.d("kgzn_octopus", "\u672a\u80fd\u67e5\u8be2\u5230U\u76d8\u8def\u5f84");
                    return;
                }
                File mediaFolder = new File(usbPath, "YPH");
                if (!mediaFolder.exists() || !mediaFolder.isDirectory()) {
                    Log.d("kgzn_octopus", "\u6839\u76ee\u5f55\u672a\u80fd\u627e\u5230\u653e\u7f6e\u7d20\u6750\u6587\u4ef6\u5939YPH");
                    return;
                }
                File[] mediaFiles = mediaFolder.listFiles(new FileFilter() {
                    @Override
                    public boolean accept(File pathName) {
                        // Only files that FileCache gives a media type other than -1 are kept.
                        return !pathName.isDirectory() && FileCache.getMediaType(pathName.getPath()) != -1;
                    }
                });
                if (mediaFiles == null) {
                    mediaFiles = new File[0];
                }
                // Arrays.asList is backed by the array, so the sort reorders mediaFiles itself,
                // oldest lastModified first. The comparator returns only the sign of the long
                // difference, so files 5000 ms apart compare as 1 or -1.
                Collections.sort(Arrays.asList(mediaFiles), new Comparator<File>() {
                    @Override
                    public int compare(File f1, File f2) {
                        long diff = f1.lastModified() - f2.lastModified();
                        return diff > 0L ? 1 : diff == 0L ? 0 : -1;
                    }
                });
                Log.d("kgzn_octopus", "\u79bb\u7ebf\u7d20\u6750 \uff1a" + Arrays.toString(mediaFiles));
                List<File> usbFiles = Arrays.asList(mediaFiles);
                if (usbFiles.size() > 0) {
                    Program program = new Program();
                    ArrayList<Screen> screenList = new ArrayList<>();
                    Screen screen = new Screen();
                    ArrayList<MediaItem> items = new ArrayList<>();
                    for (File usbFile : usbFiles) {
                        MediaItem mediaItem = new MediaItem();
                        // Each file plays for a duration of "10", all in a single screen.
                        mediaItem.duration = "10";
                        mediaItem.playName = usbFile.getName();
                        mediaItem.type = FileCache.getMediaType(usbFile.getPath());
                        items.add(mediaItem);
                    }
                    screen.items = items;
                    screenList.add(screen);
                    program.screens = screenList;
                    program.id = -2;
                    // The direction is the ScreenHelper direction minus 1, stored as a string.
                    program.direction = String.valueOf(ScreenHelper.InstanceHolder.instance.getScreenDirection() - 1);
                    // currentId becomes -2 before the views are posted, so checks of
                    // getCurrentId(false) == -2 see the USB program.
                    ProgramScheduler.Holder.INSTANCE.currentId = program.id;
                    ThreadDispatch.post(new ShowPlaybackViewsCallback(this), null);
                    LogUtils.debug("playTask", "=========playNormalProgramWithMediaHelper===========");
                    ThreadDispatch.post(new StartChannelCallback(this, program), null);
                    return;
                }
                Log.d("kgzn_octopus", "\u79bb\u7ebf\u7d20\u6750\u4e3a\u7a7a\uff0c\u65e0\u6cd5\u64ad\u653e");
            } else if (ProgramScheduler.Holder.INSTANCE.getCurrentId(false) == -2) {
                // Removal stops playback only when the USB program is the one playing.
                stopPlayback(false);
            }
        }
    }

    /**
     * Adds up the sizes of the program's uncached files, checks free storage, and then either
     * starts a cache cleanup or calls downloadThenPlay.
     */
    public final void checkStorageAndDownload(Program program, boolean downloadOnly) {
        if (program == null) {
            return;
        }
        // A program whose id is not below the pending one takes over: the pending queue is dropped
        // and all downloads stop. Example: with pending 12, program 15 stops them and program 10
        // leaves 12 downloading. With nothing pending (-1), any non-negative id still stops all
        // downloads.
        int downloadingId = pendingId;
        if (program.id >= downloadingId) {
            downloadQueues.remove(Integer.valueOf(downloadingId));
            pendingId = -1;
            DownloadController.getInstance(getApplicationContext()).stopAll();
            ThreadDispatch.post(new HideOverlayCallback(this), null);
        }
        ThreadDispatch.post(new UnionTipShowCallback(this), null);
        long totalSize;
        // Music counts only when its cached file is missing; its size is fetched once and kept on
        // the program.
        if (!TextUtils.isEmpty(program.musicUrl) && !TextUtils.isEmpty(program.musicName)
                && !FileCache.getCacheFile(program.musicName).exists()) {
            if (program.musicSize == 0L) {
                program.musicSize = fetchContentLength(program.musicUrl);
            }
            totalSize = program.musicSize;
        } else {
            totalSize = 0L;
        }
        List<Screen> screens = program.screens;
        if (screens != null && screens.size() > 0) {
            for (int i = 0; i < screens.size(); i++) {
                List<MediaItem> items = screens.get(i).items;
                if (items != null && items.size() > 0) {
                    for (int j = 0; j < items.size(); j++) {
                        MediaItem item = items.get(j);
                        if (!TextUtils.isEmpty(item.webUrl)) {
                            continue;
                        }
                        int type = item.type;
                        // For an image (type 0), a zero size is fetched, and a failed fetch is
                        // stored as 0 so an unknown size adds nothing. Its "cover_" file follows
                        // the same rule.
                        if (type == 0) {
                            if (!TextUtils.isEmpty(item.getPlayName()) && !FileCache.getCacheFile(item.getPlayName()).exists()) {
                                if (item.getPlaySize() == 0L) {
                                    long size = fetchContentLength(item.getPlayUrl());
                                    if (size <= 0L) {
                                        LogUtils.error("_download_",
                                                item.getPlayName() + "\u83b7\u53d6\u7d20\u6750\u5927\u5c0f\u5931\u8d25");
                                        size = 0L;
                                    }
                                    item.playSize = size;
                                }
                                totalSize += item.getPlaySize();
                            }
                            if (TextUtils.isEmpty(item.bgName)
                                    || FileCache.getCacheFile("cover_" + item.bgName).exists()) {
                                continue;
                            }
                            if (item.bgSize == 0L) {
                                long coverSize = fetchContentLength(item.bgUrl);
                                if (coverSize <= 0L) {
                                    LogUtils.error("_download_",
                                            item.bgName + "\u83b7\u53d6\u7d20\u6750\u5927\u5c0f\u5931\u8d25");
                                    coverSize = 0L;
                                }
                                item.bgSize = coverSize;
                            }
                        } else {
                            // Video (type 1) sizes come from the stored playSize and bgSize with
                            // no request; other types add nothing.
                            if (type != 1) {
                                continue;
                            }
                            if (!TextUtils.isEmpty(item.getPlayName()) && !FileCache.getCacheFile(item.getPlayName()).exists()) {
                                totalSize += item.getPlaySize();
                            }
                            if (TextUtils.isEmpty(item.bgName)
                                    || FileCache.getCacheFile("cover_" + item.bgName).exists()) {
                                continue;
                            }
                        }
                        // The cover size is added for both types when the cover is not cached.
                        // Example: an uncached 3,000,000-byte image with an uncached 200,000-byte
                        // cover adds 3,200,000.
                        totalSize += item.bgSize;
                    }
                }
            }
        }
        LogUtils.debug("kgzn_octopus", "\u8282\u76ee\u7d20\u6750\u7684\u603b\u5927\u5c0f\uff1a" + totalSize);
        Context context = AppInfo.appContext;
        FileCache.CleanupListener callback = new SpaceClearCallback(this, program, downloadOnly);
        // Free space is measured on external storage when it is mounted, else on the data
        // directory, as available blocks times block size.
        StatFs statFs = new StatFs((Environment.getExternalStorageState().equals("mounted")
                ? Environment.getExternalStorageDirectory() : Environment.getDataDirectory()).getAbsolutePath());
        long blockSize = statFs.getBlockSizeLong();
        long availableBytes = statFs.getAvailableBlocksLong() * blockSize;
        Log.d("kgzn_octopus", "\u5269\u4f59\u7a7a\u95f4\uff1a" + availableBytes);
        // Example: a total of 500 MB with 200 MB free asks the cleanup to remove at least 300 MB
        // of cached media. This method does not call downloadThenPlay on this path;
        // SpaceClearCallback.onFileRemoved is empty, and a missing cache directory ends the
        // method. Without a database, requireNonNull throws NullPointerException.
        if (availableBytes < totalSize) {
            File cacheDir = FileCache.getCacheDir(context);
            long neededSpace = totalSize - availableBytes;
            if (cacheDir.exists()) {
                // Free the missing space by removing cached media before downloading
                MediaFileFilter filter = new MediaFileFilter(neededSpace, callback);
                AppDataBase database = PrefsStore.getStore("persist_db").database;
                Single query;
                if (database != null) {
                    query = database.getMediaFileDao().getAll();
                } else {
                    query = null;
                }
                CleanupConsumer consumer = new CleanupConsumer(filter);
                CompositeDisposable disposables = PrefsStore.subscriptions;
                Objects.requireNonNull(query);
                disposables.add(query.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(consumer));
            }
        } else {
            downloadThenPlay(this, program, downloadOnly);
        }
    }

    /**
     * Starts a program whose files are already cached. It records the task names as media files
     * and moves them into the playing and filter name lists.
     */
    public final void playProgram(Program program) {
        // On the error page the old views are kept and nothing is stopped first.
        if (!errorPageShown) {
            stopPlayback(true);
        }
        int id = program.id;
        ProgramScheduler programScheduler = ProgramScheduler.Holder.INSTANCE;
        programScheduler.currentId = id;
        // currentProgram is null when the program is not in schedules, for example when the last
        // program is restored on an error page.
        programScheduler.currentProgram = schedules.get(id);
        List<String> taskNames = AppConfig.taskNames;
        ArrayList<MediaFile> mediaFiles = new ArrayList<>();
        // Each task name becomes a MediaFile row with the current file length (0 if the file is
        // missing) and the current time as lastAccess. The rows are inserted through the DAO, and
        // runCompletable receives null when there is no database.
        for (String taskName : taskNames) {
            File file = new File(FileCache.getCacheDir(AppConfig.appContext), taskName);
            MediaFile mediaFile = new MediaFile();
            mediaFile.fileName = taskName;
            mediaFile.filePath = file.getAbsolutePath();
            mediaFile.fileSize = file.length();
            mediaFile.lastAccess = System.currentTimeMillis();
            mediaFiles.add(mediaFile);
        }
        AppDataBase database = PrefsStore.getStore("persist_db").database;
        PrefsStore.runCompletable(database != null ? database.getMediaFileDao().insert(mediaFiles) : null);
        List<String> unionLocalFiles = AppConfig.taskNames;
        // playingFileNames and the filter names take over the task names before those names are cleared,
        // so the new program's files stay known.
        AppConfig.playingFileNames.clear();
        if (unionLocalFiles != null) {
            AppConfig.playingFileNames.addAll(unionLocalFiles);
        }
        AppConfig.setFilterNames(AppConfig.taskNames);
        // Cleared afterwards, so the next downloadThenPlay call starts from its own names.
        AppConfig.setTaskNames(null);
        ThreadDispatch.post(new PlayStateCallback(this, program), null);
        // Types "0" and "1" start channel playback with a union listener, "t0" shows the message
        // board, and any other type only gets the PlayStateCallback. A null type throws
        // NullPointerException from the string switch.
        switch (program.type) {
            case "0":
            case "1":
                ScreenPlayManager.getInstance(selfRef.get()).unionListener = new UnionListenerImpl(this);
                LogUtils.debug("playTask", "=========playNormalProgramWithMediaHelper===========");
                ThreadDispatch.post(new StartChannelCallback(this, program), null);
                break;
            case "t0":
                LogUtils.debug("playTask", "=========playMessageBoardWithMediaHelper===========");
                ThreadDispatch.post(new ChannelBoardCallback(this, program), null);
                break;
            default:
                break;
        }
    }

    /**
     * Requests the screen's schedule from the server in normal mode. The result callback is stored
     * on PanelNetManager before the request starts. onSuccess refreshes the schedule, screen mode
     * and enterprise status, then calls checkPlayback or stopPlayback.
     */
    public void queryPlayableSchedule() {
        if (!AppConfig.isNormalMode()) {
            return;
        }
        PanelNetManager manager = panelNetManager;
        if (manager != null) {
            manager.pendingCallback = new ResultHandler() {
                @Override
                public void onError() {
                    Log.d("kgzn_octopus", "\u67e5\u8be2\u53ef\u64ad\u653e\u8282\u76ee\u5931\u8d25");
                    // When the loading view is showing type 1, a failure posts
                    // PlayTaskSetTypeListener.
                    if (loadingView.getVisibility() == View.VISIBLE && loadingView.getType() == 1) {
                        ThreadDispatch.post(new PlayTaskSetTypeListener(this), null);
                    }
                }

                @Override
                public void onSuccess(Object result) {
                    // A null result changes nothing; the first real result sets scheduleLoaded.
                    if (result == null) {
                        return;
                    }
                    PlayTaskActivity activity = PlayTaskActivity.this;
                    if (!activity.scheduleLoaded) {
                        activity.scheduleLoaded = true;
                    }
                    ApiInitInfo scheduleResponse = (ApiInitInfo) result;
                    List<Schedule> programs = scheduleResponse.programs;
                    int screenType = scheduleResponse.screenType;
                    // Category values are compared as strings, and the new one is stored and
                    // persisted only when they differ.
                    if (!String.valueOf(AppConfig.exclusiveScreen).equals(String.valueOf(scheduleResponse.screenCategory))) {
                        AppConfig.exclusiveScreen = scheduleResponse.screenCategory;
                        PrefsStore.putString("persist_db", "screen_category", "" + AppConfig.exclusiveScreen);
                    }
                    // unionScreen is set from the screen type. Type 0 is a single screen,
                    // and types 1 and 2 are both union screens.
                    boolean wasUnionScreen = AppConfig.unionScreen;
                    // Types other than 0, 1 and 2 leave unionScreen as it was.
                    if (screenType == 0) {
                        AppConfig.unionScreen = false;
                        PrefsStore.putString("persist_db", "screen_type", "\u5355\u5c4f");
                    } else if (screenType == 1) {
                        AppConfig.unionScreen = true;
                        PrefsStore.putString("persist_db", "screen_type", "\u8054\u5c4f/\u4ece\u673a");
                    } else if (screenType == 2) {
                        AppConfig.unionScreen = true;
                        PrefsStore.putString("persist_db", "screen_type", "\u8054\u5c4f/\u4e3b\u673a");
                    }
                    // A switch between single and union mode stops playback. It posts
                    // HideUnionCallback when entering union mode and ResetViewsCallback when
                    // leaving it, and drops any pending download.
                    if (wasUnionScreen != AppConfig.unionScreen) {
                        stopPlayback(false);
                        ThreadDispatch.Callback task = !wasUnionScreen
                                ? new HideUnionCallback(activity) : new ResetViewsCallback(activity);
                        ThreadDispatch.post(task, null);
                        int downloadingId = pendingId;
                        if (downloadingId != -1 && downloadQueues.get(downloadingId) != null) {
                            downloadQueues.remove(Integer.valueOf(pendingId));
                            pendingId = -1;
                            DownloadController.getInstance(getApplicationContext()).stopAll();
                            ThreadDispatch.post(new PlayTaskHideListener(activity), null);
                        }
                    }
                    // An empty server list empties schedules and playableSchedules and shows the
                    // empty view.
                    if (programs.size() == 0) {
                        PlayTaskActivity.this.runOnUiThread(new ShowPlayViewsTask(this));
                        schedules.clear();
                        playableSchedules = ProgramScheduler.Holder.INSTANCE.filterPrograms(schedules);
                    }
                    Collections.sort(programs, CreateTimeDescComparator.INSTANCE);
                    LogUtils.info("kgzn_octopus",
                            "\u4e3b\u52a8\u8bf7\u6c42\u64ad\u653e\u5185\u5bb9(\u4ee5\u521b\u5efa\u65f6\u95f4\u964d\u5e8f)\uff1a"
                            + Json.toJson(result));
                    // schedules is refilled from scratch in the sorted order, so programs missing
                    // from the reply are dropped.
                    if (schedules != null && programs.size() > 0) {
                        schedules.clear();
                        for (int i = 0; i < programs.size(); i++) {
                            Schedule schedule = programs.get(i);
                            // program.id is overwritten with the schedule id, so both match the
                            // map key.
                            int id = schedule.program.id = schedule.id;
                            schedules.put(id, schedule);
                        }
                        playableSchedules = ProgramScheduler.Holder.INSTANCE.filterPrograms(schedules);
                        if (playableSchedules.size() == 0) {
                            PlayTaskActivity.this.runOnUiThread(new PlayTaskLayoutRunnable(this));
                        }
                    }
                    int status = scheduleResponse.status;
                    String imageUrl = scheduleResponse.imageUrl;
                    String expireDate = scheduleResponse.expireDate;
                    FrameLayout expireLayout = enterpriseExpireView;
                    // With no expiry view bound, autoPlay keeps its previous value.
                    if (expireLayout != null) {
                        if (status == 3) {
                            // Enterprise expired: keep playback stopped and show the expiry image
                            autoPlay = false;
                            // 8 is View.GONE; the expiry image is posted only while the view is
                            // hidden.
                            if (expireLayout.getVisibility() == 8) {
                                ThreadDispatch.post(new PlayTaskImageListener(activity, imageUrl), null);
                            }
                        } else {
                            if (status == 2) {
                                String pattern = TimeUtil.DEFAULT_PATTERN;
                                // expireDate needs at least three dash-separated parts, such as
                                // "YYYY-MM-DD"; fewer throws ArrayIndexOutOfBoundsException inside
                                // the UI-thread lambda.
                                String[] parts = expireDate.split("-");
                                runOnUiThread(() -> {
                                renewalTip.setText(getString(R.string.str_renewal_tip,
                                        parts[0] + "\u5e74" + parts[1] + "\u6708" + parts[2] + "\u65e5"));
                                setViewVisible(0, renewalTip);
                                });
                            }
                            autoPlay = true;
                            // 0 is View.VISIBLE; any status other than 3 hides a shown expiry
                            // view.
                            if (enterpriseExpireView.getVisibility() == 0) {
                                ThreadDispatch.post(new HideFrameCallback(activity), null);
                            }
                        }
                    }
                    if (autoPlay) {
                        checkPlayback();
                    } else {
                        stopPlayback(false);
                    }
                }
            };
            ApiService apiService = new ApiService(AppConfig.host("https://api.panel.example"));
            String token = AppInfo.screenId;
            Observable request;
            // Without a screenId nothing is requested, so this call never uses the callback set
            // above.
            if (token != null && !TextUtils.isEmpty(token)) {
                request = apiService.api.initApi(token).doOnNext(ApiInitChecker.INSTANCE);
            } else {
                request = null;
            }
            if (request != null) {
                Observable scheduled = request.subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
                PendingCallbackErrorConsumer errorConsumer = new PendingCallbackErrorConsumer(manager);
                // The subscription is kept as heartbeatSubscription, which onDestroy disposes.
                manager.heartbeatSubscription = scheduled.doOnError(errorConsumer)
                        .subscribe(new CallbackConsumer(manager));
            }
        }
    }

    /**
     * Saves the program as the last one and posts the play or download-only task to the main
     * thread. isPlay=true uses PlayProgramCallback, false uses DownloadProgramCallback. A null schedule
     * stops playback.
     */
    public final void playOrDownload(Schedule schedule, boolean isPlay) {
        // last_program is saved before the program's null check.
        if (schedule != null) {
            Program program = schedule.program;
            PrefsStore.putString("persist_db", "last_program", Json.toJson(program));
            ThreadDispatch.Callback task;
            if (isPlay) {
                LogUtils.error("kgzn_octopus", "\u5f3a\u5236\u64ad\u653e\u8282\u76ee");
                if (program == null) {
                    return;
                }
                // A union-screen program stops what is playing first so that it restarts from the
                // beginning.
                if (ProgramScheduler.Holder.INSTANCE.isUnionProgram(program)) {
                    stopPlayback(false);
                }
                LogUtils.error("kgzn_octopus", "\u64ad\u653e\u8282\u76ee\u5185\u5bb9\uff1a" + Json.toJson(schedule));
                LogUtils.info("kgzn_octopus", "\u8282\u76ee\u540d\u79f0\uff1a" + schedule.name);
                task = new PlayProgramCallback(this, program);
            } else {
                if (program == null) {
                    return;
                }
                LogUtils.error("kgzn_octopus", "\u4e0b\u8f7d\u8282\u76ee\u5185\u5bb9\uff1a" + Json.toJson(schedule));
                LogUtils.info("kgzn_octopus", "\u4e0b\u8f7d\u8282\u76ee\u540d\u79f0\uff1a" + schedule.name);
                task = new DownloadProgramCallback(this, program);
            }
            ThreadDispatch.post(task, null);
            return;
        }
        stopPlayback(false);
    }

    /**
     * Ends whatever ProgramScheduler marks as playing. It drops that program's download queue,
     * clears the filter names, posts ScrollTextClearCallback with thenPlay, resets the channel
     * layout sizes, and sets currentId to -1 with no current program. Downloads of other programs
     * and pendingId are left alone.
     */
    public void stopPlayback(boolean thenPlay) {
        ProgramScheduler programScheduler = ProgramScheduler.Holder.INSTANCE;
        if (downloadQueues.get(programScheduler.getCurrentId(false)) != null) {
            downloadQueues.remove(Integer.valueOf(programScheduler.getCurrentId(false)));
        }
        AppConfig.setFilterNames(null);
        LogUtils.warn("playTask", "\u505c\u6b62\u8282\u76ee\u64ad\u653e  thenPlay->" + thenPlay);
        ThreadDispatch.post(new ScrollTextClearCallback(this, thenPlay), null);
        if (channelLayout != null) {
            channelLayout.initDimens();
        }
        programScheduler.currentId = -1;
        programScheduler.currentProgram = null;
    }

    /**
     * Runs on the SafeHandler for each message the activity or its download classes send.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Re-arming before the query keeps a 30-second poll going; receiver actions bring
                // the next poll forward with replaceDelayed.
                handler.replaceDelayed(1, 30000);
                queryPlayableSchedule();
                return;
            case 3:
                String fileName = (String) msg.obj;
                int finishedProgramId = msg.arg1;
                // An empty file name is ignored.
                if (playbackCallback != null && !TextUtils.isEmpty(fileName)) {
                    playbackCallback.downloadFinish(fileName, finishedProgramId);
                }
                return;
            // Message 4 is a failed task, with obj = DownloadTask and arg1 = program id.
            case 4:
                app.api.model.DownloadTask materialTask = (app.api.model.DownloadTask) msg.obj;
                int failedProgramId = msg.arg1;
                if (playbackCallback != null && materialTask != null) {
                    playbackCallback.downloadFail(materialTask, failedProgramId);
                }
                return;
            case 5:
                retryReady = true;
                return;
            default:
                return;
        }
    }

    /**
     * Binds the landscape or portrait layout into the shared view fields and sets up the handler,
     * maps and receiver. It then shows an error page with the last saved program or, in normal
     * mode, queries the schedule.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The window shows over the lock screen and keeps the screen on.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // selfRef must exist before playbackCallback, ScreenPlayManager calls or the receiver use
        // it.
        selfRef = new WeakReference<>(this);
        EnterpriseExpireView expireView;
        // Both bindings fill the same fields, so only loadData reads the bindings again.
        if (isLandscape) {
            ActivityPlayTaskLandBinding playTaskBinding = bindLayout(R.layout.activity_play_task_land);
            landBinding = playTaskBinding;
            noPlayTaskLayout = playTaskBinding.clNoPlayTask;
            channelLayout = playTaskBinding.cmlPlayChannel;
            taskProgressLayout = playTaskBinding.clTaskProgress;
            progressBar = playTaskBinding.pbTaskDownload;
            progressText = playTaskBinding.tvDownloadProgress;
            countText = playTaskBinding.tvNextTaskName;
            speedText = playTaskBinding.tvDownloadingTip;
            loadingView = playTaskBinding.clLoadingPlayTask;
            unionScreenTipView = playTaskBinding.clUnionScreenStatusTip;
            cornerErrorTip = playTaskBinding.clNetworkErrorTip;
            serverExceptionTip = playTaskBinding.tipViewServerExceptionTip;
            renewalTip = playTaskBinding.tipViewRenewalTip;
            expireView = playTaskBinding.clEnterpriseExpire;
        } else {
            ActivityPlayTaskPortBinding playTaskBinding = bindLayout(R.layout.activity_play_task_port);
            portBinding = playTaskBinding;
            noPlayTaskLayout = playTaskBinding.layoutNoPlayTask;
            channelLayout = playTaskBinding.channelPlayView;
            taskProgressLayout = playTaskBinding.layoutTaskProgress;
            progressBar = playTaskBinding.progressDownload;
            progressText = playTaskBinding.textDownloadProgress;
            countText = playTaskBinding.textNextTaskName;
            speedText = playTaskBinding.textDownloadingTip;
            loadingView = playTaskBinding.loadingView;
            unionScreenTipView = playTaskBinding.unionScreenTipView;
            cornerErrorTip = playTaskBinding.cornerErrorTip;
            serverExceptionTip = playTaskBinding.tipServerException;
            renewalTip = playTaskBinding.tipRenewal;
            expireView = playTaskBinding.enterpriseExpireView;
        }
        enterpriseExpireView = expireView;
        schedules = new LinkedHashMap<>();
        // The handler starts the first schedule poll after 30 seconds. downloadQueues and
        // downloadDisposables must exist before any download callback arrives.
        panelNetManager = PanelNetManager.getInstance(this);
        (handler = new SafeHandler(this)).replaceDelayed(1, 30000);
        downloadQueues = new HashMap<>();
        downloadDisposables = new ConcurrentHashMap<>();
        if (playTaskReceiver == null) {
            playTaskReceiver = new PlayTaskReceiver(this);
        }
        // PlayTaskReceiver.onReceive handles each of these actions.
        playTaskReceiver.registerActions("receive_play_task");
        playTaskReceiver.registerActions("receive_stop_task");
        playTaskReceiver.registerActions("receive_messageboard_show_list");
        playTaskReceiver.registerActions("receive_messageboard_new_message");
        playTaskReceiver.registerActions("receive_update_task");
        // Only the loading view starts visible.
        setViewVisible(View.VISIBLE, loadingView);
        setViewVisible(View.GONE, serverExceptionTip);
        setViewVisible(View.GONE, renewalTip);
        setViewVisible(View.GONE, unionScreenTipView);
        setViewVisible(8, enterpriseExpireView);
        setViewVisible(View.GONE, noPlayTaskLayout);
        setViewVisible(View.GONE, channelLayout);
        setViewVisible(View.GONE, taskProgressLayout);
        setViewVisible(View.GONE, cornerErrorTip);
        // Replaces the lazily built client, so fetchContentLength uses no retry interceptor
        // unless the field is cleared.
        httpClient = new OkHttpClient();
        if (loadingView != null) {
            loadingView.setButtonClickListener(new PlayTaskClickListener(this));
        }
        // Error page 0 shows the network tip and 1 the server tip. Any other value besides -1
        // skips the tip but still hides the loading view and restores the last program.
        int errorPage = getIntent().getIntExtra("which_error_page", -1);
        Program lastProgram = Json.fromJson(PrefsStore.getString("persist_db", "last_program", ""), Program.class);
        if (errorPage != -1) {
            if (errorPage == 0) {
                Log.d("kgzn_octopus", "\u64ad\u653e\u9875\u9762\uff1a\u7f51\u7edc\u5f02\u5e38");
                setViewVisible(View.VISIBLE, channelLayout);
                showStatusTip("status_play_tip_network_error");
            } else if (errorPage == 1) {
                Log.d("kgzn_octopus", "\u64ad\u653e\u9875\u9762\uff1a\u670d\u52a1\u5668\u5f02\u5e38");
                setViewVisible(View.VISIBLE, channelLayout);
                showStatusTip("status_play_tip_server_error");
            }
            setViewVisible(View.GONE, loadingView);
            // Set before playProgram so that it does not call stopPlayback.
            errorPageShown = true;
            if (lastProgram != null) {
                playProgram(lastProgram);
            } else {
                Log.d("kgzn_octopus", "\u64ad\u653e\u9875\u9762\uff1a\u4e0a\u6b21\u6ca1\u6709\u64ad\u653e\u4efb\u52a1");
            }
        } else {
            Log.d("kgzn_octopus", "fan \u64ad\u653e\u6a21\u5f0f " + AppConfig.isNormalMode());
            // Outside normal mode no query is made here; onResume checks the USB drive.
            if (AppConfig.isNormalMode()) {
                queryPlayableSchedule();
            }
        }
    }

    /**
     * Releases what the activity set up: the receiver, the heartbeat subscription, the
     * ScreenPlayManager players and web views, the shared name lists, the scheduler's current
     * program, views, maps, handler, download subscriptions and the PanelNetManager callback.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (playTaskReceiver != null) {
            playTaskReceiver.unregisterActions();
        }
        PanelNetManager manager = panelNetManager;
        Disposable subscription = manager.heartbeatSubscription;
        if (subscription != null && !subscription.isDisposed()) {
            manager.heartbeatSubscription.dispose();
        }
        ScreenPlayManager.getInstance(selfRef.get()).releasePlay();
        ScreenPlayManager.getInstance(selfRef.get()).destroyWebViews();
        Objects.requireNonNull(ScreenPlayManager.getInstance(selfRef.get()));
        // The static instance is cleared after its players and web views are released.
        ScreenPlayManager.instance = null;
        AppConfig.playingFileNames.clear();
        AppConfig.setFilterNames(null);
        AppConfig.setTaskNames(null);
        ProgramScheduler programScheduler = ProgramScheduler.Holder.INSTANCE;
        programScheduler.currentId = -1;
        programScheduler.currentProgram = null;
        if (channelLayout != null) {
            channelLayout.removeAllViews();
        }
        if (scrollTextView != null) {
            scrollTextView.setText("");
            scrollTextView.invalidate();
            scrollTextView.scrolling = false;
            scrollTextView = null;
        }
        // schedules and downloadQueues become null; PlayTaskReceiver returns early for a play task
        // when schedules is null.
        if (downloadQueues != null) {
            downloadQueues.clear();
            downloadQueues = null;
        }
        if (schedules != null) {
            schedules.clear();
            schedules = null;
        }
        // Dropping all messages stops the 30-second poll and any pending download messages 3 and
        // 4.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (channelLayout != null && channelLayout.getVisibility() == View.VISIBLE) {
            channelLayout.setKeepScreenOn(false);
        }
        if (downloadDisposables != null && downloadDisposables.size() > 0) {
            // A ConcurrentHashMap key set allows remove during iteration. Only subscriptions not
            // yet disposed are disposed and removed.
            for (String next : downloadDisposables.keySet()) {
                if (downloadDisposables.get(next) != null && !downloadDisposables.get(next).isDisposed()) {
                    downloadDisposables.get(next).dispose();
                    downloadDisposables.remove(next);
                }
            }
        }
        if (panelNetManager != null) {
            if (panelNetManager.pendingCallback != null) {
                panelNetManager.pendingCallback = null;
            }
            panelNetManager = null;
        }
    }

    /**
     * Pauses each video player and web view that ScreenPlayManager holds.
     */
    @Override
    public void onPause() {
        super.onPause();
        ScreenPlayManager manager = ScreenPlayManager.getInstance(selfRef.get());
        for (MyGSYVideoPlayerView player : manager.videoPlayers) {
            if (player != null) {
                player.onVideoPause();
            }
        }
        for (AgentWeb webView : manager.agentWebs) {
            if (webView != null) {
                webView.getWebLifeCycle().onPause();
            }
        }
    }

    /**
     * Resumes the players and web views. In USB mode it re-checks the drive, counting a non-empty
     * USB path as inserted; in normal mode it stops a USB program and queries the schedule.
     */
    @Override
    public void onResume() {
        super.onResume();
        ScreenPlayManager manager = ScreenPlayManager.getInstance(selfRef.get());
        for (MyGSYVideoPlayerView player : manager.videoPlayers) {
            if (player != null) {
                player.onVideoResume();
            }
        }
        for (AgentWeb webView : manager.agentWebs) {
            if (webView != null) {
                webView.getWebLifeCycle().onResume();
            }
        }
        if (!AppConfig.isNormalMode()) {
            onUsbStateChanged(!TextUtils.isEmpty(DeviceInfo.getUsbPath()));
            return;
        }
        if (ProgramScheduler.Holder.INSTANCE.getCurrentId(false) == -2) {
            stopPlayback(false);
        }
        queryPlayableSchedule();
    }

    /**
     * Changes visibility only when it differs. For the channel layout, it also keeps the screen on
     * while the layout is visible and disables the keyguard on every call, shown or hidden. A null
     * view throws NullPointerException.
     */
    public final void setViewVisible(int visibility, View view) {
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
        if (channelLayout != null && view.getId() == channelLayout.getId()) {
            channelLayout.setKeepScreenOn(visibility == View.VISIBLE);
            ((KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE)).newKeyguardLock("lockTag").disableKeyguard();
        }
    }

    public void showStatusTip(String tip) {
        ThreadDispatch.post(new StatusTipCallback(this, tip), null);
    }

    /**
     * Posts UpdateToastCallback with the given context.
     */
    public void dispatchEvent(Context context) {
        ThreadDispatch.post(new UpdateToastCallback(context), null);
    }

    /**
     * Binds the view model to whichever layout onCreate bound.
     */
    @Override
    public void loadData() {
        if (isLandscape) {
            landBinding.setViewModel(viewModel);
        } else {
            portBinding.setViewModel(viewModel);
        }
    }

    public static class UnionListenerImpl implements ScreenPlayManager.UnionListener {
        public final PlayTaskActivity activity;

        public UnionListenerImpl(PlayTaskActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Base for the schedule-result callback in queryPlayableSchedule; owner refers to this
     * activity.
     */
    public abstract class ResultHandler implements PanelNetManager.ResultCallback {
        public final PlayTaskActivity owner = PlayTaskActivity.this;
    }

    /**
     * Given to MediaFileFilter for a cache cleanup. It keeps the program and the downloadOnly
     * flag, but onFileRemoved does nothing.
     */
    public static class SpaceClearCallback implements FileCache.CleanupListener {
        public final PlayTaskActivity activity;
        public final Program program;
        public final boolean downloadOnly;

        public SpaceClearCallback(PlayTaskActivity activity, Program program, boolean downloadOnly) {
            this.activity = activity;
            this.program = program;
            this.downloadOnly = downloadOnly;
        }

        @Override
        public void onFileRemoved() {
        }
    }

    /**
     * Implemented by playbackCallback; onMessage calls it for messages 3 and 4.
     */
    public interface PlaybackCallback {
        void downloadFinish(String fileName, int id);

        void downloadFail(app.api.model.DownloadTask task, int id);
    }

    public class PlayTaskReceiver extends ActionReceiverBase {
        public PlayTaskReceiver(Context context) {
            super(context);
        }

        /**
         * Handles the registered broadcasts in normal mode: new or edited play tasks, stopped
         * tasks, message board lists, new messages and task updates. An edit that cancels a
         * pending download, and an update-task broadcast, both end by scheduling a schedule poll.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null || !AppConfig.isNormalMode()) {
                return;
            }
            SafeHandler pollHandler;
            int delay;
            if (action.equals("receive_play_task")) {
                dispatchEvent(context);
                String playTaskJson = intent.getStringExtra("play_task_message");
                LogUtils.debug("playTask", "\u63a5\u6536\u5230\u670d\u52a1\u5668\u4e0b\u53d1\u7684\u64ad\u653e\u5185\u5bb9\uff1a" + playTaskJson);
                Schedule schedule = Json.fromJson(playTaskJson, Schedule.class);
                if (schedule == null) {
                    return;
                }
                // The program id is made equal to the schedule id before any lookup.
                int id = schedule.program.id = schedule.id;
                if (schedules == null) {
                    return;
                }
                // A new schedule is inserted and the whole map is re-sorted by createTime, newest
                // first.
                if (!schedules.containsKey(id)) {
                    int newId = schedule.program.id = schedule.id;
                    schedules.put(newId, schedule);
                    // Keep schedules ordered by creation time, newest first
                    ArrayList<Map.Entry<Integer, Schedule>> entries = new ArrayList<>(schedules.entrySet());
                    Collections.sort(entries, new Comparator<Map.Entry<Integer, Schedule>>() {
                        @Override
                        public int compare(Map.Entry<Integer, Schedule> o1, Map.Entry<Integer, Schedule> o2) {
                            // Long.compare with o2 first gives descending order, so a createTime
                            // of 300 sorts before 100.
                            return Long.compare(o2.getValue().createTime, o1.getValue().createTime);
                        }
                    });
                    schedules.clear();
                    for (Map.Entry<Integer, Schedule> entry : entries) {
                        schedules.put(entry.getKey(), entry.getValue());
                    }
                    ProgramScheduler programScheduler = ProgramScheduler.Holder.INSTANCE;
                    playableSchedules = programScheduler.filterPrograms(schedules);
                    boolean isEnabled = programScheduler.isInPlayWindow(schedule);
                    int currentId = programScheduler.getCurrentId(false);
                    // The new schedule plays only within its play window and only when its id is
                    // above the playing id: with 7 playing, a new 9 plays and a new 5 does not.
                    // With nothing playing (-1), any non-negative id qualifies.
                    if (!isEnabled || currentId >= schedule.id) {
                        return;
                    }
                    playOrDownload(schedule, true);
                    return;
                }
                // A changed createTime moves the schedule to the front of the map without a full
                // sort.
                if (schedules.get(Integer.valueOf(schedule.id)).createTime != schedule.createTime) {
                    Log.d("kgzn_octopus",
                            "onReceive: \u7f16\u8f91\u8282\u76eeid = " + schedule.id
                            + "\u521b\u5efa\u65f6\u95f4\u53d1\u751f\u53d8\u5316");
                    Map<Integer, Schedule> reordered = new LinkedHashMap<>();
                    schedules.remove(Integer.valueOf(schedule.id));
                    reordered.put(schedule.id, schedule);
                    reordered.putAll(schedules);
                    schedules.clear();
                    schedules.putAll(reordered);
                    ProgramScheduler programScheduler = ProgramScheduler.Holder.INSTANCE;
                    playableSchedules = programScheduler.filterPrograms(schedules);
                    // Inside its window it plays at once. Outside it, only a schedule that is
                    // currently playing is replaced, by the schedule getCurrentId(true) names.
                    if (programScheduler.isInPlayWindow(schedule)) {
                        playOrDownload(schedule, true);
                    } else {
                        if (programScheduler.getCurrentId(false) != schedule.id || playableSchedules.size() <= 0) {
                            return;
                        }
                        playOrDownload(playableSchedules.get(programScheduler.getCurrentId(true)), true);
                    }
                    return;
                }
                Log.d("kgzn_octopus",
                        "onReceive: \u7f16\u8f91\u8282\u76eeid = " + schedule.id
                        + "\u521b\u5efa\u65f6\u95f4\u6ca1\u6709\u53d8\u5316");
                // With createTime unchanged, the entry is replaced in place and keeps its
                // position; both branches do the same, since replace needs API 24.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    schedules.replace(Integer.valueOf(schedule.id), schedule);
                } else if (schedules.containsKey(schedule.id)) {
                    schedules.put(schedule.id, schedule);
                }
                ProgramScheduler programScheduler = ProgramScheduler.Holder.INSTANCE;
                playableSchedules = programScheduler.filterPrograms(schedules);
                int currentId = programScheduler.getCurrentId(false);
                int scheduleId = schedule.id;
                // The playing program is replayed, or replaced by the top playable one when it has
                // left its window.
                if (currentId == scheduleId) {
                    Log.d("TAG", "onReceive: \u7f16\u8f91\u7684\u8282\u76ee\u6b63\u597d\u6b63\u5728\u64ad\u653e");
                    if (programScheduler.isInPlayWindow(schedule)) {
                        playOrDownload(schedule, true);
                    } else {
                        playOrDownload(playableSchedules.get(programScheduler.findPlayingId()), true);
                    }
                    return;
                }
                int downloadingId = pendingId;
                // Otherwise only a program that is downloading is affected: its downloads are
                // cancelled and a schedule poll follows after 1 s.
                if (downloadingId != scheduleId || downloadQueues.get(downloadingId) == null) {
                    return;
                }
                downloadQueues.get(pendingId).cancelAll(context);
                setViewVisible(View.GONE, taskProgressLayout);
                pendingId = -1;
                pollHandler = handler;
                delay = 1000;
            } else {
                if (action.equals("receive_stop_task")) {
                    dispatchEvent(context);
                    int stopTaskId = intent.getIntExtra("stop_task_id", -1);
                    LogUtils.debug("stopTask", "\u63a5\u6536\u5230\u670d\u52a1\u5668\u7ed3\u675f\u6295\u653e\u7684\u8282\u76eeid\uff1a" + stopTaskId);
                    LogUtils.debug("stopTask", "\u5f53\u524d\u4e0b\u8f7d\u7684id\uff1a" + pendingId);
                    // An id of -1, or one not in schedules, changes nothing.
                    if (stopTaskId != -1 && schedules.get(stopTaskId) != null) {
                        schedules.remove(Integer.valueOf(stopTaskId));
                        ProgramScheduler programScheduler = ProgramScheduler.Holder.INSTANCE;
                        playableSchedules = programScheduler.filterPrograms(schedules);
                        Log.d("onReceive", "getPlayingId " + programScheduler.getCurrentId(false));
                        Log.d("onReceive", "getPlayingId " + (programScheduler.getCurrentId(false) == stopTaskId));
                        if (programScheduler.getCurrentId(false) == stopTaskId) {
                            Log.d("onReceive", "stop " + playableSchedules.size());
                            Log.d("onReceive", "stop " + (playableSchedules.size() > 0));
                            // Example: with a download pending and one playable program left,
                            // thenPlay is false; with no pending download or more programs, it is
                            // true. When nothing is playable, false is passed.
                            boolean thenPlay = pendingId == -1 || playableSchedules.size() != 1;
                            Log.d("onReceive", "stop stopPlay " + thenPlay);
                            stopPlayback(playableSchedules.size() > 0 && thenPlay);
                        } else {
                            // A stopped program that is neither playing nor downloading returns
                            // without calling checkPlayback.
                            if (pendingId != stopTaskId) {
                                return;
                            }
                            setViewVisible(View.GONE, taskProgressLayout);
                            pendingId = -1;
                            DownloadController.getInstance(getApplicationContext()).stopAll();
                        }
                        // After the removal, another playable program may start.
                        checkPlayback();
                    }
                    return;
                }
                if (action.equals("receive_messageboard_show_list")) {
                    LeavingMessageListMessage messageBoardList = Json.fromJson(intent.getStringExtra("show_mb_list"),
                            LeavingMessageListMessage.class);
                    if (messageBoardList != null) {
                        List<LeavingMessage> messageList = messageBoardList.leavingMessageList;
                        ScreenPlayManager manager = ScreenPlayManager.getInstance(selfRef.get());
                        // Nothing changes while no message board is shown.
                        if (manager.messageBoard != null) {
                            if (messageList != null && messageList.size() != 0) {
                                // lastMessageId is set to the id of the last message in the list,
                                // and to 0 when the list is empty.
                                manager.lastMessageId = messageList.get(messageList.size() - 1).getId();
                                manager.messageBoard.setMessageList(messageList);
                                return;
                            }
                            manager.lastMessageId = 0;
                            // An empty list clears the board's messages and refreshes its adapter.
                            ChannelMessageBoard messageBoard = manager.messageBoard;
                            messageBoard.messages.clear();
                            messageBoard.adapter.notifyDataSetChanged();
                        }
                    }
                    return;
                }
                if (action.equals("receive_messageboard_new_message")) {
                    NewLeavingMessageMessage newMessageCommand = Json.fromJson(intent.getStringExtra("new_mb_msg"),
                            NewLeavingMessageMessage.class);
                    if (newMessageCommand != null) {
                        ScreenPlayManager manager = ScreenPlayManager.getInstance(selfRef.get());
                        LeavingMessage newMessage = newMessageCommand.newLeavingMessage;
                        // A new message is added only when its program id equals the manager's
                        // pendingQueryId.
                        if (newMessage != null && newMessage.getProgramId() == manager.pendingQueryId) {
                            manager.messageBoard.addMessage(newMessage);
                        }
                    }
                    return;
                }
                if (!action.equals("receive_update_task")) {
                    return;
                }
                pollHandler = handler;
                // After onDestroy the handler is null and the update is ignored.
                if (pollHandler == null) {
                    return;
                }
                delay = 500;
            }
            // Message 1 comes sooner than the regular poll: 1000 ms after a cancelled download and
            // 500 ms after an update-task broadcast.
            pollHandler.replaceDelayed(1, delay);
        }
    }
}
