/*
 * Handles the confirm button of the update FloatDialog, either starting the APK download or
 * installing an already downloaded file, depending on the callback's downloaded flag. The download
 * path resets FileCache.progress, shows the waiting text, disables the button, stops the builder's
 * subscription, sets the global download flags and broadcasts a zero progress. It then runs
 * FileCache.downloadApk on a one-off thread pool, with an ApkUpdateCallback reporting progress.
 * Afterwards, on either path, a non-cancelable builder has its dialog dismissed.
 */
package app.panel.dialog;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.core.AppConfig;
import app.core.FileCache;
import app.core.util.ThreadDispatch;
import app.net.model.ApkInfo;
import app.download.ProgressCallback;
import app.update.ApkUpdateCallback;
import app.update.UpdateDialogCallback;
import app.update.UpdateHelper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Objects;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import io.reactivex.disposables.Disposable;

public final class InstallClickListener implements View.OnClickListener {
    public final FloatDialog.FloatDialogBuilder builder;

    public InstallClickListener(FloatDialog.FloatDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final void onClick(View view) {
        FloatDialog.FloatDialogCallback callback = builder.callback;
        if (callback != null) {
            // The callback must be an UpdateDialogCallback; the download path changes that
            // callback's builder, which may differ from this listener's builder.
            UpdateDialogCallback dialogCallback = (UpdateDialogCallback) callback;
            Log.d("panzqw2", "handleOk");
            if (!dialogCallback.downloaded) {
                FileCache.progress = 0;
                FloatDialog.FloatDialogBuilder dialogBuilder = dialogCallback.builder;
                Objects.requireNonNull(dialogBuilder);
                // The text change is queued through ThreadDispatch instead of being set directly
                // on the view.
                ThreadDispatch.post(new WaitingTextSetter(dialogBuilder), null);
                // Disabled so a second click cannot start another download while this one runs.
                dialogCallback.builder.confirmButton.setEnabled(false);
                FloatDialog.FloatDialogBuilder updateBuilder = dialogCallback.builder;
                Disposable subscription = updateBuilder.subscription;
                // Disposes a running subscription, if any, before the download starts.
                if (subscription != null && !subscription.isDisposed()) {
                    updateBuilder.subscription.dispose();
                }
                // The cancel text changes only when the builder is not cancelable.
                if (!updateBuilder.cancelable) {
                    updateBuilder.cancelButton.setText("返回");
                }
                AppConfig.updateAvailable = true;
                AppConfig.apkDownloading = true;
                // Sends an initial 0 on the local broadcast channel, so progress listeners start
                // from zero.
                LocalBroadcastManager.getInstance(AppConfig.appContext).sendBroadcast(new Intent("update.apkdownload.progress").putExtra("apk_download_progress", 0));
                ApkInfo apkInfo = dialogCallback.apkInfo;
                String downloadUrl = apkInfo.downloadUrl;
                String fileName = apkInfo.fileName;
                // size is a string; a non-numeric value throws NumberFormatException here,
                // before anything is downloaded.
                long fileSize = Long.parseLong(apkInfo.size);
                ProgressCallback progressCallback = new ApkUpdateCallback(dialogCallback);
                Context appContext = AppConfig.appContext;
                // Core size 1 with an unbounded LinkedBlockingDeque means the pool never grows
                // past one thread; the single download task runs on it.
                ThreadPoolExecutor pool = new ThreadPoolExecutor(1, 5, 5L, TimeUnit.SECONDS, new LinkedBlockingDeque());
                pool.execute(() -> FileCache.downloadApk(appContext, downloadUrl, fileName, fileSize, progressCallback));
                // The pool ends its thread once the download task has run.
                pool.shutdown();
            } else {
                // Already downloaded: progress is set to 100, the button is enabled again and the
                // installer is launched on the stored file path.
                FileCache.progress = 100;
                dialogCallback.builder.confirmButton.setEnabled(true);
                AppConfig.updateAvailable = false;
                UpdateHelper.installApk(dialogCallback.activity, dialogCallback.apkFile.getAbsolutePath());
            }
        }

        if (!builder.cancelable) {
            builder.dialog.dismiss();
        }

    }
}
