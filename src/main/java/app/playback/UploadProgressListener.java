package app.playback;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

import com.tools.logging.core.util.LogUtils;

/**
 * Logs upload progress in bytes; the callback is kept but not used, so progress is only written to
 * the log.
 */
public class UploadProgressListener implements OSSProgressCallback<PutObjectRequest> {
    public final OssUploader.UploadCallback callback;

    public UploadProgressListener(OssUploader uploader, OssUploader.UploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
        LogUtils.error("aliyun", "正在上传：" + currentSize + " / " + totalSize);
    }
}
