/*
 * Holds the OSS client setup and a static instance that upload callbacks reach directly.
 * UploadCompletedCallback sets the uploaded flag after a successful put, and UploadCallback is the
 * hook those callbacks report failures to.
 */
package app.playback;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;

import app.core.AppConfig;

public class OssUploader {
    public static OssUploader instance;
    public ClientConfiguration clientConfig;
    public OSSCredentialProvider credentialProvider;
    public OSS ossClient;
    public Context context = AppConfig.appContext;
    public boolean uploaded;

    /**
     * Told when an upload fails; callers cast it to LogUploadCallback.
     */
    public interface UploadCallback {
        void onUploadFailed(String error);
    }
}
