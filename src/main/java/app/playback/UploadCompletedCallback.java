/*
 * Receives the outcome of an OSS put request. A failure is logged and its message is passed to the
 * upload callback. A success builds an UploadReportMessage from the callback's log file, its
 * upload URL and the device id. It then marks OssUploader's shared instance as uploaded, publishes
 * the report on the bus and tells the log callback the upload completed. The callback is always
 * cast to LogUploadCallback, so any other UploadCallback implementation would throw
 * ClassCastException.
 */
package app.playback;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import app.api.Json;
import app.core.DeviceInfo;
import c.i.a.log.LogCallback;
import com.tools.logging.core.util.LogUtils;
import app.net.command.message.UploadReportMessage;
import app.update.LogUploadCallback;

public class UploadCompletedCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    public final OssUploader.UploadCallback callback;

    /**
     * The uploader argument is not stored; only the callback is kept.
     */
    public UploadCompletedCallback(OssUploader uploader, OssUploader.UploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(PutObjectRequest putObjectRequest, ClientException clientException, ServiceException serviceException) {
        if (clientException != null) {
            clientException.printStackTrace();
            LogUtils.error("aliyun", "上传失败：本地异常 " + clientException.getMessage());
            OssUploader.UploadCallback uploadCallback = this.callback;
            if (uploadCallback != null) {
                ((LogUploadCallback) uploadCallback).onUploadFailed(clientException.getMessage());
            }
        }
        // Client and service exceptions are checked independently, so when both are non-null the
        // callback is told twice, once with each message.
        if (serviceException != null) {
            LogUtils.error("aliyun", "上传失败：服务端异常 " + serviceException.getMessage());
            OssUploader.UploadCallback uploadCallback = this.callback;
            if (uploadCallback != null) {
                ((LogUploadCallback) uploadCallback).onUploadFailed(serviceException.getMessage());
            }
        }
    }

    @Override
    public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
        LogUtils.error("aliyun", "上传成功：");
        OssUploader.UploadCallback uploadCallback = this.callback;
        // Without a callback, success is only logged: no report is published and uploaded stays
        // unchanged.
        if (uploadCallback != null) {
            LogUploadCallback logUploadCallback = (LogUploadCallback) uploadCallback;
            UploadReportMessage report = new UploadReportMessage();
            report.code = 0;
            report.fileName = logUploadCallback.logFile.getName();
            report.size = logUploadCallback.logFile.length();
            report.mac = DeviceInfo.getDeviceId();
            report.path = logUploadCallback.uploadUrl;
            LogUtils.error("kgzn_octopus", "上传成功，通知后台：" + Json.toJson(report));
            // Reads the static instance, so OssUploader.instance must already be set when a
            // success arrives, or this line throws NullPointerException.
            OssUploader.instance.uploaded = true;
            MessageBus.Holder.instance.publish(report);
            // Completion is signalled only after the report has been published, and only when the
            // log callback is non-null.
            LogCallback logCallback = logUploadCallback.uploadCallback;
            if (logCallback != null) {
                logCallback.onComplete();
                LogUtils.print("kgzn_octopus", "错误日志上传成功");
            }
        }
    }
}
