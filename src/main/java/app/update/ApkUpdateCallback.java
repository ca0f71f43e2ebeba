package app.update;

import android.content.Intent;

import app.core.AppConfig;
import app.core.download.ProgressCallback;
import app.core.util.AppInfo;
import app.core.util.ThreadDispatch;
import app.net.api.ApiService;
import app.net.api.UnbindChecker;
import app.panel.dialog.FloatDialog;
import app.panel.dialog.InstallTextSetter;
import app.playback.PanelNetManager;
import app.playback.RefreshConsumer;

import java.io.IOException;
import java.util.Objects;

/**
 * Finishes an APK update. It sets progress to 100, marks the dialog as installing, makes the file
 * readable, starts installation and, if asked, reports completion.
 */
public class ApkUpdateCallback implements ProgressCallback {
    public final UpdateHelper.UpdateDialogCallback callback;

    public ApkUpdateCallback(UpdateHelper.UpdateDialogCallback callback) {
        this.callback = callback;
    }

    public void onDownloadComplete(String apkFilePath, boolean isReportOssApkDownloadStatus) {
        UpdateHelper.pendingVersionCode = 100;
        // Sends the final progress value of 100 with the update.apkdownload.progress action.
        b.r.a.a_2.a(AppConfig.appContext).b(new Intent("update.apkdownload.progress").putExtra("apk_download_progress", 100));
        // 修改状态为安装ing
        FloatDialog.Builder builder = callback.builder;
        Objects.requireNonNull(builder);
        ThreadDispatch.post(new InstallTextSetter(builder), null);
        callback.builder.titleView.setEnabled(true);
        AppConfig.apkDownloading = false;
        // 更改一下权限才能安装;
        String[] command = new String[]{"chmod", "644", apkFilePath};
        // chmod 644 makes the file readable for installation. start() does not wait for chmod, and
        // a failure to start it is only printed.
        ProcessBuilder processBuilder = new ProcessBuilder(command);
        try {
            processBuilder.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
        UpdateHelper.installApkWithPermission(callback.activity, apkFilePath);
        // 上报APK下载中的完成状态
        if (isReportOssApkDownloadStatus) {
            PanelNetManager manager = PanelNetManager.getInstance(AppConfig.appContext);
            int versionId = callback.updateInfo.versionId;
            Objects.requireNonNull(manager);
            ApiService apiService = new ApiService("https://api.panel.example");
            String deviceId = AppInfo.deviceId;
            e.a.j_2 request = apiService.service.reportDownloadStatus(deviceId, versionId);
            UnbindChecker checker = UnbindChecker.instance;
            e.a.x.b_2<Object> emptyConsumer = e.a.y.b.a_2.d;
            e.a.x.a_2 emptyAction = e.a.y.b.a_2.c_4;
            // The report subscription is kept in manager.reportDisposable, and RefreshConsumer
            // handles the response.
            manager.reportDisposable = request.g(checker, emptyConsumer, emptyAction, emptyAction).s(e.a.a0.a_2.b).n(e.a.u.a.a_2.a()).p(new RefreshConsumer(manager));
        }
    }

}
