/*
 * For a successful token, uploads the log file to the token's bucket and endpoint through the
 * shared OssUploader singleton. The singleton is created on first use, and its credentials, client
 * configuration and client are replaced on every call. Progress and completion go through
 * UploadProgressListener and UploadCompletedCallback, which both wrap one LogUploadCallback.
 */
package app.update;

import com.tools.logging.core.util.LogUtils;
import c.i.a.log.LogCallback;
import app.net.model.OssToken;
import app.playback.OssUploader;
import app.playback.UploadCompletedCallback;
import app.playback.UploadProgressListener;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

import java.io.File;
import java.util.Objects;

import io.reactivex.functions.Consumer;

/**
 * Uploads one log file to OSS using the STS credentials received. A token whose isSuccess() is
 * false is ignored, and the callback is never called.
 */
public final class LogUploadTask implements Consumer {

    public final LogManager owner;
    public final File logFile;
    public final LogCallback callback;

    public LogUploadTask(LogManager owner, File logFile, LogCallback callback) {
        this.owner = owner;
        this.logFile = logFile;
        this.callback = callback;
    }

    @Override
    public final void accept(Object value) {
        OssToken token = (OssToken) value;
        Objects.requireNonNull(owner);
        if (token.isSuccess()) {
            String accessKeyId = token.accessKeyId;
            String accessKeySecret = token.accessKeySecret;
            String securityToken = token.securityToken;
            String bucket = token.bucketName;
            String endpoint = token.endpoint;
            // Example: a file named app.log becomes the object key log/app.log; the directory part
            // of the path is dropped.
            String objectKey = "log/" + logFile.getName();
            /**
             * 使用STS临时凭证将日志文件上传到OSS
             */
            if (OssUploader.instance == null) {
                synchronized (OssUploader.class) {
                    // The second null check inside the lock stops two racing threads that both
                    // passed the first check from each creating an uploader.
                    if (OssUploader.instance == null) {
                        OssUploader.instance = new OssUploader();
                    }
                }
            }
            OssUploader ossUploader = OssUploader.instance;
            String localFilePath = logFile.getAbsolutePath();
            LogUploadCallback uploadCallback = new LogUploadCallback(owner, logFile, objectKey, callback);
            Objects.requireNonNull(ossUploader);
            // These fields belong to the shared uploader, so each call overwrites what the
            // previous call set.
            ossUploader.credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
            ossUploader.clientConfig = new ClientConfiguration();
            // Both timeouts are 15000 milliseconds; up to 5 requests may run at once, and a failed
            // request is retried at most 2 times.
            ossUploader.clientConfig.setConnectionTimeout(15000);
            ossUploader.clientConfig.setSocketTimeout(15000);
            ossUploader.clientConfig.setMaxConcurrentRequest(5);
            ossUploader.clientConfig.setMaxErrorRetry(2);

            LogUtils.info("aliyun", "endpoint === " + endpoint);
            LogUtils.info("aliyun", "credentialProvider === " + ossUploader.credentialProvider);
            LogUtils.info("aliyun", "conf === " + ossUploader.clientConfig);

            ossUploader.ossClient = new OSSClient(ossUploader.context, endpoint, ossUploader.credentialProvider, ossUploader.clientConfig);
            PutObjectRequest put = new PutObjectRequest(bucket, objectKey, localFilePath);
            put.setProgressCallback(new UploadProgressListener(ossUploader, uploadCallback));
            // waitUntilFinished blocks the thread running accept until the put ends.
            ossUploader.ossClient.asyncPutObject(put, new UploadCompletedCallback(ossUploader, uploadCallback)).waitUntilFinished();
        }
    }
}
