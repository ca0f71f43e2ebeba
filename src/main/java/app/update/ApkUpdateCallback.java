/*
 * Handles the end of an APK download. It marks progress as 100 for both the static field and local
 * broadcast listeners, and switches the update dialog to its installing state. It then makes the
 * file readable with chmod and starts installation. When asked, it reports the download to the
 * server with the screen id and the APK id. Installation is started before the report request is
 * built.
 */
package app.update;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.core.AppConfig;
import app.download.ProgressCallback;
import app.core.util.AppInfo;
import app.core.util.ThreadDispatch;
import app.net.api.ApiService;
import app.net.api.ApkDownloadChecker;
import app.panel.dialog.FloatDialog;
import app.panel.dialog.InstallTextSetter;
import app.playback.PanelNetManager;
import app.playback.RefreshConsumer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Objects;

public class ApkUpdateCallback implements ProgressCallback {
    public final UpdateDialogCallback callback;

    public ApkUpdateCallback(UpdateDialogCallback callback) {
        this.callback = callback;
    }

    public void onDownloadComplete(String apkFilePath, boolean isReportOssApkDownloadStatus) {
        UpdateHelper.apkProgress = 100;
        LocalBroadcastManager.getInstance(AppConfig.appContext).sendBroadcast(new Intent("update.apkdownload.progress").putExtra("apk_download_progress", 100));
        // 修改状态为安装ing
        FloatDialog.FloatDialogBuilder builder = callback.builder;
        Objects.requireNonNull(builder);
        // The text change is posted through ThreadDispatch, while the confirm button below is
        // enabled directly on the calling thread.
        ThreadDispatch.post(new InstallTextSetter(builder), null);
        callback.builder.confirmButton.setEnabled(true);
        AppConfig.apkDownloading = false;
        // 更改一下权限才能安装;
        String[] command = new String[]{"chmod", "644", apkFilePath};
        ProcessBuilder processBuilder = new ProcessBuilder(command);
        try {
            // start() does not wait for chmod to finish, and an IOException is only printed, so
            // installation is attempted in every case.
            processBuilder.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
        UpdateHelper.installApkWithPermission(callback.activity, apkFilePath);
        // 上报APK下载中的完成状态
        if (isReportOssApkDownloadStatus) {
            PanelNetManager manager = PanelNetManager.getInstance(AppConfig.appContext);
            int versionId = callback.apkInfo.apkId;
            Objects.requireNonNull(manager);
            ApiService apiService = new ApiService(AppConfig.host("https://api.panel.example"));
            String screenId = AppInfo.screenId;
            // Nothing is sent until the subscribe below; the request runs on the io scheduler and
            // its results are handled on the main thread.
            Observable request = apiService.api.downloadApkCount(screenId, versionId);
            ApkDownloadChecker checker = ApkDownloadChecker.INSTANCE;
            // The report subscription is kept in manager.downloadReportSubscription, and RefreshConsumer
            // handles the response.
            manager.downloadReportSubscription = request.doOnNext(checker).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RefreshConsumer(manager));
        }
    }

}
