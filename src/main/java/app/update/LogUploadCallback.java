/*
 * Receives the outcome of an OssUploader upload for one log file, holding the manager, file, URL
 * and LogCallback it reports to. On failure it logs the error, shows the network-timeout toast
 * through the manager's application context and calls onFailed on the callback.
 */
package app.update;

import c.i.a.log.LogCallback;
import app.playback.OssUploader;
import com.tools.logging.core.util.LogUtils;

import com.daltelin.panelnet.R;

import java.io.File;

public class LogUploadCallback implements OssUploader.UploadCallback {
    public final LogManager logManager;
    public final File logFile;
    public final String uploadUrl;
    public final LogCallback uploadCallback;

    public LogUploadCallback(LogManager manager, File file, String url, LogCallback callback) {
        this.logManager = manager;
        this.logFile = file;
        this.uploadUrl = url;
        this.uploadCallback = callback;

    }

    @Override
    public void onUploadFailed(String error) {
        LogUtils.debug("app_octopus","上传日志失败：" + error);
        LogUtils.showToast(logManager.appContext.getString(R.string.str_network_timeout));
        // With a null callback only the log and the toast happen.
        if (uploadCallback != null) {
            // 重置应用的上传状态
            uploadCallback.onFailed();
            LogUtils.warn("app_octopus","错误日志上传失败");
        }
    }
}
