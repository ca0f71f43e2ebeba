/*
 * Handles an APK update-check response on the main thread. On success it compares the server
 * version code with the installed one, sets the global update flag, stores the whole response as
 * JSON in shared preferences, then calls the callback with null. A failed response is only logged,
 * and the callback is not called.
 */
package app.playback;

import com.tools.logging.core.util.LogUtils;
import app.storage.cleanup.PrefsStore;
import app.core.AppConfig;
import app.core.DeviceInfo;
import app.api.Json;
import app.net.model.ApkInfo;

import io.reactivex.functions.Consumer;

public final class ApkInfoConsumer implements Consumer {
    public final PanelNetManager.ResultCallback callback;

    @Override
    public final void accept(Object o) {
        // The cast assumes the stream emits ApkInfo; any other type throws ClassCastException.
        ApkInfo apkInfo = (ApkInfo) o;
        LogUtils.log("apkupdate", "getApkInfo ===== " + Json.toJson(apkInfo));
        if (apkInfo.isSuccess()) {
            long currentVersion = DeviceInfo.getAppVersionCode();
            // The int server code is widened to long for the comparison; equal codes, such as 12
            // and 12, leave the flag false.
            int newVersion = apkInfo.versionCode;
            LogUtils.log("apkupdate", "当前版本：" + currentVersion + " 服务器版本：" + newVersion);
            // Marks an update as available only when the server version is strictly newer.
            AppConfig.updateAvailable = newVersion > currentVersion;
            // 保存版本信息到sp
            PrefsStore.putString("persist_db", "apk_update_info", Json.toJson(apkInfo));
            LogUtils.log("apkupdate", "保存apk升级信息:" + Json.toJson(apkInfo));
            if (callback != null) {
                callback.onSuccess(null);
            }
        }
    }

    public ApkInfoConsumer(PanelNetManager.ResultCallback callback) {
        this.callback = callback;
    }

}
