/*
 * Static helpers for the app update flow: showing the update dialog from the ApkInfo saved in the
 * persist_db prefs, dismissing it, installing the APK behind the unknown-sources permission check,
 * opening network settings, restarting the app and reading manifest meta-data. showUpdateDialog
 * stores the shown dialog and its download URL in static fields. dismissUpdateDialog reads both to
 * close the dialog and decide whether to cancel that download, so it only has an effect after a
 * dialog was shown. Installs go through installApkWithPermission, which may detour through system
 * settings before calling installApk.
 */
package app.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import app.core.AppConfig;
import app.core.DeviceInfo;
import app.core.FileCache;
import app.core.util.AppInfo;
import app.databinding.UpdateDialogBinding;
import c.i.a.screen.ScreenHelper;
import app.download.DownloadController;
import app.api.Json;
import app.net.model.ApkInfo;
import app.flow.BaseActivity;
import app.panel.dialog.BackKeyListener;
import app.panel.dialog.CancelClickListener;
import app.panel.dialog.CountdownTick;
import app.panel.dialog.DownloadDismissListener;
import app.panel.dialog.FloatDialog;
import app.panel.dialog.InstallClickListener;
import app.panel.dialog.ProgressDismissTask;
import app.playback.AppExitManager;
import app.storage.cleanup.PrefsStore;
import com.tools.logging.core.util.LogUtils;
import app.viewmodel.ConfigViewModel;

import com.daltelin.panelnet.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class UpdateHelper {
    /**
     * Set just before show() in showUpdateDialog and cleared by dismissUpdateDialog.
     */
    public static FloatDialog dialog;
    /**
     * Download URL from the last ApkInfo shown; dismissUpdateDialog uses it to cancel that
     * download.
     */
    public static String pendingApkUrl;
    public static int apkProgress;

    /**
     * Sends the user to the unknown-sources settings page when installs are not allowed yet, and
     * installs straight away otherwise. A null activity or an empty path does nothing.
     */
    public static void installApkWithPermission(Activity activity, String apkPath) {
        if (activity == null) return;

        if (TextUtils.isEmpty(apkPath)) return;

        // From Android O the app needs per-app permission to install packages. The path is kept in
        // AppConfig.pendingApkPath so the install can resume when the settings screen returns
        // with request code 10012.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                !AppConfig.appContext.getPackageManager().canRequestPackageInstalls()) {

            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
            // If startActivityForResult throws, the catch falls through to installApk even though
            // the permission was not granted.
            AppConfig.pendingApkPath = apkPath;

            try {
                activity.startActivityForResult(intent, 10012);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        installApk(AppConfig.appContext, apkPath);
    }

    public static void dismissUpdateDialog(FloatDialog dialog) {
        LogUtils.debug("apkupdate", " =dismissUpdateDialog= ");
        FloatDialog currentDialog = UpdateHelper.dialog;
        if (currentDialog != null && currentDialog.isShowing()) {
            UpdateHelper.dialog.dismiss();
        }

        int activityCount = AppExitManager.getInstance().activityStack.size();
        LogUtils.info("apkupdate", " activityCount = " + activityCount +
                " , isDownloading = " + AppConfig.apkDownloading);

        // The download is cancelled unless other activities remain and a download is running. With
        // 1 activity it is cancelled even mid-download; 3 activities with apkDownloading true keep
        // it going; 3 with it false cancel it. The activityCount > 1 part is always true when
        // reached, so the test equals activityCount <= 1 || !apkDownloading.
        if (activityCount <= 1 ||
                (activityCount > 1 && !AppConfig.apkDownloading)) {

            String downloadUrl = pendingApkUrl;
            if (!TextUtils.isEmpty(downloadUrl)) {
                LogUtils.debug("apkupdate","取消下载：" + downloadUrl);
                DownloadController.getInstance(AppConfig.appContext).cancelDownload(downloadUrl);
            }
        }

        // Cleared whether or not a dialog was showing, so no stale reference remains after this
        // call.
        UpdateHelper.dialog = null;
    }

    public static void openNetworkSettings() {
        final String TAG = "app_octopus";
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_WIFI_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        PackageManager manager = AppConfig.appContext.getPackageManager();
        // Each fallback is used only if some activity resolves it: Wi-Fi settings first, then
        // wireless settings, then the NETWORK_SETTINGS action, and finally a not-found toast.
        List<ResolveInfo> info = manager.queryIntentActivities(intent, 0);

        Activity currentActivity = AppExitManager.getInstance().currentActivity;
        // With no current activity nothing is launched and no toast is shown, even though the
        // first query already ran.
        if (currentActivity == null) {
            return;
        }
        
        if (info.size() > 0) {
            Log.i(TAG,"启动WIFI_SETTINGS");
            currentActivity.startActivity(intent);
        } else {
            Intent wirelessSetting = new Intent();
            wirelessSetting.setAction(Settings.ACTION_WIRELESS_SETTINGS);
            wirelessSetting.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            PackageManager wirelessPackage = AppConfig.appContext.getPackageManager();
            List<ResolveInfo> wirelessInfo = wirelessPackage.queryIntentActivities(
                    wirelessSetting, 0);

            if (wirelessInfo.size() > 0) {
                Log.i(TAG,"找到无线设置页面启动intent");
                currentActivity.startActivity(wirelessSetting);
            } else {
                LogUtils.warn(TAG,"未能找到系统网络设置启动intent,"
                        + "跳转无线设置页面");

                Intent settingActivity = new Intent();
                settingActivity.setAction("android.settings.NETWORK_SETTINGS");
                settingActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                List<ResolveInfo> settingInfo = wirelessPackage.queryIntentActivities(
                        settingActivity, 0);

                if (settingInfo.size() > 0) {
                    Log.i(TAG,"启动NETWORK_SETTINGS");
                    currentActivity.startActivity(settingActivity);
                } else {
                    LogUtils.warn(TAG, "未能找到无线设置页面启动intent");
                    LogUtils.showToast(AppInfo.appContext
                            .getString(R.string.str_network_no_found));
                }
            }
        }
    }

    /**
     * Resources are released first, and the AppRestartRunnable runs one second later on the calling
     * thread's Handler, so the caller needs a Looper.
     */
    public static void delayedRestart(Context context) {
        AppExitManager.getInstance().releaseResources();
        new Handler().postDelayed(new AppRestartRunnable(context), 1000L);
    }

    /**
     * Builds and shows the update dialog from the ApkInfo stored under "apk_update_info". It
     * returns early when no update is available, the stored JSON gives no ApkInfo, or the activity is
     * null.
     */
    public static void showUpdateDialog(Activity activity, boolean isForce) {
        LogUtils.verbose("apkupdate",
                "是否符合升级条件：" + AppConfig.updateAvailable);
        if (!AppConfig.updateAvailable) return;

        ApkInfo apkInfo = Json.fromJson(
                PrefsStore.getString("persist_db", "apk_update_info", ""),
                ApkInfo.class);

        if (apkInfo == null) return;

        // The activity parameter still holds a strong reference here, so get() returns that same
        // activity; the null check below only catches a null argument.
        Activity localActivity = new WeakReference<>(activity).get();
        LogUtils.debug("apkupdate", "localActivity是否被gc? " + (localActivity == null));

        if (localActivity == null) return;

        FloatDialog.FloatDialogBuilder builder = new FloatDialog.FloatDialogBuilder(localActivity);

        // Sideways screens swap the pair. For a landscape BaseActivity the normal size is px620 by
        // px456, but sideways the dialog becomes px456 wide and px620 high.
        if(!ScreenHelper.InstanceHolder.instance.isSideways()){
            final int dialogWidth;
            final int dialogHeight;
            // The cast needs the activity to be a BaseActivity; any other Activity throws
            // ClassCastException.
            if (((BaseActivity) activity).isLandscape) {
                dialogWidth = localActivity.getResources().getDimensionPixelSize(R.dimen.px620);
                dialogHeight = localActivity.getResources().getDimensionPixelSize(R.dimen.px456);
            } else {
                dialogWidth = localActivity.getResources().getDimensionPixelSize(R.dimen.px384);
                dialogHeight = localActivity.getResources().getDimensionPixelSize(R.dimen.px485);
            }
            builder.width = dialogWidth;
            builder.height = dialogHeight;

        }else {
            // 宽高互换
            final int dialogWidth;
            final int dialogHeight;
            if (((BaseActivity) activity).isLandscape) {
                dialogWidth = localActivity.getResources().getDimensionPixelSize(R.dimen.px620);
                dialogHeight = localActivity.getResources().getDimensionPixelSize(R.dimen.px456);
            } else {
                dialogWidth = localActivity.getResources().getDimensionPixelSize(R.dimen.px384);
                dialogHeight = localActivity.getResources().getDimensionPixelSize(R.dimen.px485);
            }
            builder.height = dialogWidth;
            builder.width = dialogHeight;

        }

        // 强制升级逻辑
        if (isForce) {
            final boolean forceUpdate;
            // A forced request stays forced only if the installed version code is below
            // minimumVersionCode. A non-forced request is never promoted to forced.
            if (apkInfo.minimumVersionCode > DeviceInfo.getAppVersionCode()) {
                forceUpdate = true;
            } else {
                forceUpdate = false;
            }
            isForce = forceUpdate;
        }
        LogUtils.debug("apkupdate", "是否强制升级：" + isForce);

        // apkInfo.size must be a decimal number string; null or other text throws
        // NumberFormatException. The parsed value feeds both the shown size and the completeness
        // check of the cached file.
        long size = Long.parseLong(apkInfo.size);
        String sizeString = DeviceInfo.formatSize(size);

        File apkFile = FileCache.getCacheFile(apkInfo.filePath);
        final boolean isDownloadComplete = FileCache.isDownloadComplete(apkFile, size);

        // 设置对话框文本
        if (isForce) {
            // Button text depends on two flags. Forced or not picks the immediate or the
            // background wording, and a complete download picks install over update; for example,
            // forced and complete gives str_dialog_install_im.
            builder.cancelText = localActivity.getString(R.string.str_dialog_force_cancel);
            builder.confirmText = isDownloadComplete ?
                    localActivity.getString(R.string.str_dialog_install_im) :
                    localActivity.getString(R.string.str_dialog_update_im);
        } else {
            builder.cancelText = localActivity.getString(R.string.str_dialog_un_force_cancel);
            builder.confirmText = isDownloadComplete ?
                    localActivity.getString(R.string.str_dialog_install_bg) :
                    localActivity.getString(R.string.str_dialog_update_bg);
        }

        // Overwritten each time a dialog is shown, so dismissUpdateDialog cancels the download of
        // the most recent ApkInfo.
        pendingApkUrl = apkInfo.downloadUrl;

        builder.titleText = apkInfo.version;
        builder.extraText = sizeString;
        builder.messageText = apkInfo.content;
        // cancelable carries the forced flag. When true, outside touches do not cancel the dialog
        // and no countdown runs; when false, the countdown below is started.
        builder.cancelable = isForce;
        builder.callback = new UpdateDialogCallback(
                isDownloadComplete,
                builder,
                apkInfo,
                activity,
                apkFile
        );

        if (builder.dialog == null) {
            builder.dialog = new FloatDialog(builder.context);
        }
        LayoutInflater inflater = (LayoutInflater) builder.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The cast needs the builder's context to implement ViewModelStoreOwner. The
        // ConfigViewModel is bound to the inflated layout and refreshed before the view is added.
        builder.viewModel = new ViewModelProvider((ViewModelStoreOwner) builder.context).get(ConfigViewModel.class);
        builder.binding = DataBindingUtil.inflate(inflater, R.layout.layout_apk_update_dialog, null, false);
        builder.binding.setViewModel(builder.viewModel);
        builder.viewModel.refreshValue();
        builder.dialog.addContentView(builder.binding.getRoot(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        UpdateDialogBinding binding = builder.binding;
        builder.titleView = binding.tvVersionContent;
        builder.messageView = binding.tvSizeContent;
        builder.contentView = binding.tvDetailContent;
        builder.confirmButton = binding.btnUpdate;
        builder.cancelButton = binding.btnCancel;

        // Each text is applied only when non-empty, so otherwise the layout's own text stays.
        if (!TextUtils.isEmpty(builder.titleText)) {
            builder.titleView.setText(builder.titleText);
        }
        if (!TextUtils.isEmpty(builder.extraText)) {
            builder.messageView.setText(builder.extraText);
        }
        if (!TextUtils.isEmpty(builder.messageText)) {
            builder.contentView.setText(builder.messageText);
        }
        if (!TextUtils.isEmpty(builder.confirmText)) {
            builder.confirmButton.setText(builder.confirmText);
        }
        if (!TextUtils.isEmpty(builder.cancelText)) {
            builder.cancelButton.setText(builder.cancelText);
        }
        builder.confirmButton.setOnClickListener(new InstallClickListener(builder));
        builder.cancelButton.setOnClickListener(new CancelClickListener(builder));

        // The window size comes from the width and height chosen above; with no window nothing is
        // resized.
        Window window = builder.dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = builder.width;
            attributes.height = builder.height;
            window.setAttributes(attributes);
        }
        builder.dialog.setOnDismissListener(new DownloadDismissListener(builder));

        // 非强制升级时倒计时10秒
        if (!builder.cancelable) {
            if (builder.dismissEvents == null) {
                builder.dismissEvents = Observable.interval(0L, 1L, TimeUnit.SECONDS);
            }
            // interval(0, 1s) emits at 0, 1, 2 ... seconds, and take(10) completes after the tenth
            // tick, at about 9 seconds. CountdownTick gets each tick on the main thread, and
            // ProgressDismissTask runs on completion.
            builder.subscription = builder.dismissEvents
                    .take(10)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new CountdownTick(builder, 10))
                    .doOnComplete(new ProgressDismissTask(builder))
                    .subscribe();
        }
        if (builder.cancelable) {
            builder.dialog.setCanceledOnTouchOutside(false);
        }
        // BackKeyListener handles keys for both forced and non-forced dialogs.
        builder.dialog.setOnKeyListener(new BackKeyListener(builder));
        builder.confirmButton.requestFocus();

        // The static field is set before show() so that dismissUpdateDialog can find this dialog.
        dialog = builder.dialog;
        dialog.show();
    }

    /**
     * Reads the channel string from manifest meta-data; an absent key gives an empty string.
     */
    public static String getChannel() {
        return readMetaData(AppInfo.appContext, "BaiduMobAd_CHANNEL");
    }

    /**
     * Looks up one manifest meta-data value. Any lookup failure or missing key becomes an empty
     * string, and non-string values come back through toString, e.g. an integer entry 5 returns
     * "5".
     */
    public static String readMetaData(Context context, String key) {
        PackageManager pm = context.getPackageManager();
        Object value = null;
        try {
            ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (info != null && info.metaData != null) {
                value = info.metaData.get(key);
            }
        } catch (Exception e) {
            value = null;
        }
        if (value == null) {
            value = new String();
        }
        Log.d("AppUtils", "value = " + value);
        return value.toString();
    }

    /**
     * Returns false when the context or path is null or empty, or when no activity can open APKs.
     */
    public static boolean installApk(Context context, String apkPath) {
        if (context == null || TextUtils.isEmpty(apkPath)) return false;

        File file = new File(apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // From Android N a file URI can't be handed to another app, so the file is shared through
        // the FileProvider whose authority is the package name plus .fileProvider. That authority
        // must match a provider in the manifest, or getUriForFile throws IllegalArgumentException.
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                FileProvider.getUriForFile(
                        context,
                        context.getPackageName() + ".fileProvider",
                        file
                ) : Uri.fromFile(file);

        // The grant flags let the installing activity read the content URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }

        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        PackageManager pm = context.getPackageManager();

        // The intent is started only when some activity resolves it; when nothing does, the method
        // returns false instead of starting it.
        if (pm.queryIntentActivities(intent, 0).size() > 0) {
            context.startActivity(intent);
            return true;
        }
        return false;
    }

    public static <T> void startActivityDelayed(Context context, Class<T> clazz) {
        // Starts clazz through ActivityStarter 300 ms later on the calling thread's Handler, so
        // the caller needs a Looper.
        new Handler().postDelayed(new ActivityStarter(context, clazz), 300L);
    }
}
