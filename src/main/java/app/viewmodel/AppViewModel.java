/*
 * Backs a settings screen with five counters (direction, rotation, boot start, image resolution
 * and video resolution) read from the ScreenHelper singleton in the constructor. Each
 * next/previous action turns a counter's parity into a 0/1 mode, publishes it to LiveData and
 * stores it in static AppConfig fields; only boot start is also saved back through preferences.
 * Screen and dialog actions act on AppExitManager's current activity and do nothing, or fall back
 * to appContext, when there is none. Unbinding sends a request whose result reaches an anonymous
 * callback stored on PanelNetManager; on success that callback clears the binding state and
 * requests a new screen id before returning to MainActivity.
 */
package app.viewmodel;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Binder;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.graphics.Color;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.AndroidViewModel;

import com.tools.logging.core.util.LogUtils;
import app.core.DeviceInfo;

import app.core.AppConfig;
import c.i.a.screen.ScreenHelper;
import app.storage.cleanup.PrefsStore;
import app.net.api.ApiService;
import app.net.api.UnbindChecker;
import app.core.util.AppInfo;
import app.api.BaseResponse;
import app.databinding.AlertDialogLayoutBinding;
import app.playback.AppExitManager;
import app.playback.PanelNetManager;
import app.playback.PendingCallbackErrorConsumer;
import app.playback.PendingCallbackConsumer;
import app.update.LogManager;
import app.update.UpdateHelper;
import app.panel.dialog.ConfirmationDialog;
import app.panel.dialog.DialogDismissListener;
import app.panel.dialog.OverlayRefuseListener;
import app.panel.dialog.OverlayPermissionClickListener;
import app.panel.dialog.OverlayPermissionDialog;

import com.daltelin.panelnet.MainActivity;
import com.daltelin.panelnet.R;
import com.daltelin.panelnet.view.BindMethodActivity;
import com.daltelin.panelnet.view.PlayTaskActivity;
import com.daltelin.panelnet.view.ScreenInfoActivity;
import com.daltelin.panelnet.view.SettingActivity;
import com.daltelin.panelnet.view.UserAgreementActivity;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Objects;

public class AppViewModel extends AndroidViewModel {
    /**
     * Each LiveData first holds the raw value read from preferences in the constructor, and
     * afterwards holds the 0/1 mode from the matching action.
     */
    public MutableLiveData<Integer> directionLive = new MutableLiveData<>();
    public MutableLiveData<Integer> rotationLive = new MutableLiveData<>();
    public MutableLiveData<Integer> bootStartLive = new MutableLiveData<>();
    public MutableLiveData<Integer> imageResolutionLive = new MutableLiveData<>();
    public MutableLiveData<Integer> videoResolutionLive = new MutableLiveData<>();

    public OverlayPermissionDialog permissionDialog;
    /**
     * Reassigned on every showUnbindDialog call, and both dialog buttons dismiss through this
     * field, so they act on the most recently built dialog.
     */
    public ConfirmationDialog unbindDialog;
    /**
     * Application base context, used for strings, toasts and for starting activities when no
     * activity is current.
     */
    public Context appContext;
    public final ScreenHelper preferences;

    /**
     * Only the parity of these counters is used, so they may drift far from 0 in either direction.
     * Parity keeps alternating even across int overflow, because MAX_VALUE is odd and MIN_VALUE is
     * even.
     */
    public int directionToggle;
    public int rotationToggle;
    public int bootStartToggle;
    public int imageResolutionToggle;
    public int videoResolutionToggle;

    public MutableLiveData<Boolean> boundState;

    /**
     * Returns without checking when there is no current activity or when the activity's
     * BaiduMobAd_CHANNEL metadata equals the channel_xiaomi string.
     */
    public void checkAppUpdate() {
        LogUtils.debug("apkupdate", "app升级");
        Activity activity = AppExitManager.getInstance().currentActivity;
        if (activity != null) {
            String channelString = UpdateHelper.readMetaData(activity, "BaiduMobAd_CHANNEL");
            if (channelString.equals(this.appContext.getString(R.string.channel_xiaomi))) {
                return;
            }

            // A countdown running on SettingActivity is stopped before the update request starts.
            if (activity instanceof SettingActivity) {
                ((SettingActivity) activity).cancelCountdown();
            }

            // The dialog is shown whether the request succeeds or fails; only the attempt is needed.
            PanelNetManager.getInstance(AppConfig.appContext).requestApkInfo(DeviceInfo.getDeviceId(), new PanelNetManager.ResultCallback() {
                @Override
                public void onError() {
                    UpdateHelper.showUpdateDialog(activity, false);
                }

                @Override
                public void onSuccess(Object data) {
                    UpdateHelper.showUpdateDialog(activity, false);
                }
            });
        }
    }

    /**
     * Launches BindMethodActivity through UpdateHelper's delayed start, and does nothing when no
     * activity is current.
     */
    public void openBindMethod() {
        LogUtils.info("tv_octopus", "进入后台入口");
        if (AppExitManager.getInstance().currentActivity != null) {
            UpdateHelper.startActivityDelayed(AppExitManager.getInstance().currentActivity, BindMethodActivity.class);
        }
    }

    public void openPrivacyPolicy() {
        LogUtils.info("tv_octopus", "进入隐私政策");
        openAgreement(1);
    }

    public void openServiceAgreement() {
        LogUtils.info("tv_octopus", "进入服务协议");
        openAgreement(2);
    }

    /**
     * The value of which is passed as the which_agreement_page extra: openPrivacyPolicy passes 1
     * and openServiceAgreement passes 2.
     */
    public final void openAgreement(int which) {
        Activity activity = AppExitManager.getInstance().currentActivity;
        if (activity != null) {
            Intent intent = new Intent(activity, UserAgreementActivity.class);
            intent.putExtra("which_agreement_page", which);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(appContext, UserAgreementActivity.class);
            intent.putExtra("which_agreement_page", which);
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-Activity context such as appContext.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(intent);
        }
    }

    public void toggleBootStart() {
        // The counter is bumped before the check, so even values mean on and odd values mean off.
        // Only turning start-on-boot on (state 0, boot_start_flag 0) requires the overlay permission.
        int state = ++bootStartToggle % 2;
        // The counter has already moved when the permission dialog is shown, but neither LiveData
        // nor preferences change. Example: stored 1, press, counter 2, state 0, no permission,
        // dialog; the next press gives 3, so state 1 (off) is saved.
        if (state == 0) {
            boolean grant = hasOverlayPermission(appContext);
            if (!grant) {
                Activity activity = AppExitManager.getInstance().currentActivity;
                if (activity == null) {
                    return;
                }
                int version = Build.VERSION.SDK_INT;
                OverlayPermissionDialog.Builder builder = new OverlayPermissionDialog.Builder(activity);
                builder.callback = new PermissionDialogCallback(this, version, activity);
                builder.titleText = activity.getString(R.string.str_permission_overlays_title);
                builder.messageText = activity.getString(R.string.str_permission_overlays_message);
                builder.confirmText = activity.getString(R.string.str_permission_overlays_add);
                builder.cancelText = activity.getString(R.string.str_permission_overlays_refuse);
                // A dialog is created only when the builder does not already hold one.
                if (builder.dialog == null) {
                    builder.dialog = new OverlayPermissionDialog(builder.context);
                }
                LayoutInflater inflater = (LayoutInflater) builder.context.getSystemService("layout_inflater");
                // Casting the context requires the current activity to be a ViewModelStoreOwner,
                // otherwise a ClassCastException is thrown; the ConfigViewModel is scoped to that
                // activity.
                builder.viewModel = new ViewModelProvider((ViewModelStoreOwner) builder.context).get(ConfigViewModel.class);
                AlertDialogLayoutBinding binding = builder.binding =
                        DataBindingUtil.inflate(inflater, R.layout.alert_dialog_layout, null, false);
                builder.dialog.addContentView(binding.getRoot(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                builder.binding.setViewModel(builder.viewModel);
                AlertDialogLayoutBinding dialogBinding = builder.binding;
                builder.okButton = dialogBinding.btnOk;
                builder.cancelButton = dialogBinding.btnCancel;
                builder.titleView = dialogBinding.tvTitle;
                builder.messageView = dialogBinding.tvMessage;
                builder.titleView.setText(builder.titleText);
                builder.messageView.setText(builder.messageText);
                builder.okButton.setText(builder.confirmText);
                builder.cancelButton.setText(builder.cancelText);
                builder.okButton.setOnClickListener(new OverlayPermissionClickListener(builder));
                builder.cancelButton.setOnClickListener(new OverlayRefuseListener(builder));
                // Title and message are made unfocusable so key focus moves only between the two
                // buttons, starting on OK.
                builder.titleView.setFocusable(false);
                builder.messageView.setFocusable(false);
                builder.okButton.setFocusable(true);
                builder.cancelButton.setFocusable(true);
                builder.okButton.requestFocus();
                builder.dialog.setOnDismissListener(new DialogDismissListener(builder));
                // The dialog is stored in permissionDialog before its window is styled and shown.
                Window window = (permissionDialog = builder.dialog).getWindow();
                // Throws NullPointerException if the dialog has no window.
                Objects.requireNonNull(window);
                // A transparent window background leaves only the inflated layout visible.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                permissionDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                // Not cancelable, so the back key cannot close it and the user must choose a
                // button.
                permissionDialog.setCancelable(false);
                permissionDialog.show();
                return;
            }
        }
        // Reached when turning boot start off, or when turning it on with the permission already
        // granted.
        bootStartLive.setValue(state);
        preferences.saveBootStartFlag(state);
    }

    /**
     * The mode goes only to LiveData and AppConfig.imageResolutionFlag and is not saved to
     * preferences here.
     */
    public void nextImageResolution() {
        int mode = ++imageResolutionToggle % 2;
        imageResolutionLive.setValue(mode);
        AppConfig.imageResolutionFlag = mode;
    }

    public void previousImageResolution() {
        --imageResolutionToggle;
        // In Java, % keeps the sign of the dividend, so a counter of -1 gives -1 % 2 = -1, and
        // Math.abs turns it into mode 1.
        int mode = Math.abs(imageResolutionToggle % 2);
        imageResolutionLive.setValue(mode);
        AppConfig.imageResolutionFlag = mode;
    }

    /**
     * Mode 1 sets screenDirection to 1, and every other mode sets it to 2.
     */
    public void setDirection(int mode) {
        // directionLive receives the 0/1 mode itself, not the 1/2 value stored in screenDirection.
        directionLive.setValue(mode);
        if (mode == 1) {
            AppConfig.screenDirection = 1;
        } else {
            AppConfig.screenDirection = 2;
        }
    }

    public void nextDirection() {
        // While AppConfig.unionScreen is set, the direction, rotation and unbind actions are
        // locked.
        if (AppConfig.unionScreen) {
            return;
        }
        ++directionToggle;
        // Example: counter 1 becomes 2, so the mode is 0 and screenDirection becomes 2.
        setDirection(directionToggle % 2);
    }

    public void previousDirection() {
        if (AppConfig.unionScreen) {
            return;
        }
        --directionToggle;
        setDirection(Math.abs(directionToggle % 2));
    }

    public void nextVideoResolution() {
        int mode = ++videoResolutionToggle % 2;
        videoResolutionLive.setValue(mode);
        AppConfig.videoResolutionFlag = mode;
    }

    public void previousVideoResolution() {
        --videoResolutionToggle;
        int mode = Math.abs(videoResolutionToggle % 2);
        videoResolutionLive.setValue(mode);
        AppConfig.videoResolutionFlag = mode;
    }

    /**
     * Mode 0 sets screenAngle to 0, and every other mode sets it to 1.
     */
    public void setRotation(int mode) {
        rotationLive.setValue(mode);
        if (mode == 0) {
            AppConfig.screenAngle = 0;
        } else {
            AppConfig.screenAngle = 1;
        }
    }

    public void nextRotation() {
        if (AppConfig.unionScreen) {
            return;
        }
        rotationToggle++;
        setRotation(rotationToggle % 2);
    }

    public void previousRotation() {
        if (AppConfig.unionScreen) {
            return;
        }
        rotationToggle--;
        // Example: counter 0 becomes -1, so Math.abs(-1) gives mode 1 and screenAngle becomes 1.
        setRotation(Math.abs(rotationToggle % 2));
    }

    /**
     * Launches ScreenInfoActivity with a delay, and does nothing when no activity is current.
     */
    public void openScreenInfo() {
        if (AppExitManager.getInstance().currentActivity != null) {
            UpdateHelper.startActivityDelayed(AppExitManager.getInstance().currentActivity, ScreenInfoActivity.class);
        }
    }

    public void showUnbindDialog() {
        if (AppConfig.unionScreen) {
            return;
        }

        Activity activity = AppExitManager.getInstance().currentActivity;
        if (activity == null) {
            return;
        }
        ConfirmationDialog.ConfirmationDialogBuilder builder = new ConfirmationDialog.ConfirmationDialogBuilder(activity);
        // The dialog size depends on isSideways: px506 by px336 when it is false, and px356 wide
        // by px546 high when it is true.
        boolean sideways = ScreenHelper.InstanceHolder.instance.isSideways();
        if (!sideways) {
            builder.width = AppConfig.appContext.getResources().getDimensionPixelSize(R.dimen.px506);
            builder.height = AppConfig.appContext.getResources().getDimensionPixelSize(R.dimen.px336);
        } else {
            builder.height = AppConfig.appContext.getResources().getDimensionPixelSize(R.dimen.px546);
            builder.width = AppConfig.appContext.getResources().getDimensionPixelSize(R.dimen.px356);
        }
        builder.titleText = AppConfig.appContext.getString(R.string.str_unbind_dev_tip);
        builder.messageText = AppConfig.appContext.getString(R.string.str_unbind_dev_message);
        builder.confirmText = AppConfig.appContext.getString(R.string.str_unbind_dev_ok);
        builder.cancelText = AppConfig.appContext.getString(R.string.str_unbind_dev_cancel);
        builder.callback = new ConfirmationDialog.ConfirmationCallback() {
            @Override
            public void onCancel() {
                AppViewModel.this.unbindDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                AppViewModel.this.unbindDialog.dismiss();
                PanelNetManager panelManager = PanelNetManager.getInstance(AppConfig.appContext);
                // The result callback is stored on the shared PanelNetManager before the request
                // is subscribed; the consumers created below are given that same manager.
                panelManager.pendingCallback = (new PanelNetManager.ResultCallback() {
                    @Override
                    public void onError() {
                        Toast.makeText(AppViewModel.this.appContext, "状态异常，解绑失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        // A result that is not a BaseResponse returns early, before the dispose
                        // step at the end of this method.
                        if (!(data instanceof BaseResponse)) {
                            return;
                        }
                        if (((BaseResponse) data).isSuccess()) {
                            Log.e("tv_octopus", "解除绑定成功");
                            // Every PlayTaskActivity on the stack is finished, matched by class
                            // name.
                            for (Activity runningActivity : AppExitManager.getInstance().activityStack) {
                                if (runningActivity.getClass().getName().equals(PlayTaskActivity.class.getName())) {
                                    runningActivity.finish();
                                }
                            }

                            // The screen id is cleared only after the request that used it has
                            // returned.
                            AppInfo.screenId = "";
                            // The bound flag is saved as the string "false" in the persist_db
                            // store and also cleared in memory.
                            PrefsStore.putString("persist_db", "device_binded", "false");
                            AppConfig.bound = false;

                            // Errors from the new screen-id request are ignored. On success, the
                            // activity captured when the dialog opened is replaced by
                            // MainActivity, unless it is already MainActivity.
                            PanelNetManager.getInstance(AppViewModel.this.appContext).requestScreenId(new PanelNetManager.ResultCallback() {
                                @Override
                                public void onError() {
                                }

                                @Override
                                public void onSuccess(Object data) {
                                    if (!activity.getClass().getName().equals(MainActivity.class.getName())) {
                                        Intent intent = new Intent(activity, MainActivity.class);
                                        activity.startActivity(intent);
                                        activity.finish();
                                    }
                                }
                            });
                        } else {
                            Log.e("tv_octopus", "解除绑定失败");
                        }
                        // Runs for both successful and failed BaseResponse results; it disposes
                        // the stored unbind subscription if it is still active.
                        PanelNetManager panel = PanelNetManager.getInstance(AppConfig.appContext);
                        Disposable disposable = panel.unbindSubscription;
                        if (disposable != null && !disposable.isDisposed()) {
                            disposable.dispose();
                        }
                    }
                });

                // The screen id is read when the user confirms. UnbindChecker runs in doOnNext,
                // before observeOn, so it runs on the io scheduler; the consumers run on the main
                // thread.
                Observable observable = new ApiService(AppConfig.host("https://api.example")).api.unbind(AppInfo.screenId);
                panelManager.unbindSubscription = observable.doOnNext(UnbindChecker.INSTANCE)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new PendingCallbackConsumer(panelManager), new PendingCallbackErrorConsumer(panelManager));
            }
        };

        // The dialog must be stored before show, because both callbacks dismiss through this
        // field.
        this.unbindDialog = builder.build();
        this.unbindDialog.show();
    }

    public void uploadLog() {
        int target;
        Context context;
        // Message priority: first the network flag, then socketConnected, then whether the device is
        // bound; a bound device gets a log upload instead of a tip.
        if (AppConfig.networkConnected) {
            if (AppInfo.socketConnected) {
                if (AppConfig.bound) {
                    context = this.appContext;
                    // A bound device with both connections up uploads logs and shows no toast.
                    LogManager.getInstance(context).uploadLog(null);
                    return;
                }

                context = this.appContext;
                target = R.string.str_screen_unbinded;
            } else {
                context = this.appContext;
                target = R.string.str_server_exception_tip;
            }
        } else {
            context = this.appContext;
            target = R.string.str_network_error_tip2;
        }

        // The tip depends on state. No network gives str_network_error_tip2. Network without a
        // socket gives str_server_exception_tip. Both connected but unbound gives
        // str_screen_unbinded.
        String msg = context.getString(target);
        LogUtils.showToast(msg);
    }

    public AppViewModel(Application application) {
        super(application);
        // The base context of the application is kept in appContext for later use.
        appContext = application.getBaseContext();
        preferences = ScreenHelper.InstanceHolder.instance;

        // init state
        directionToggle = preferences.getScreenDirection();
        // MutableLiveData.setValue must run on the main thread, so this view model has to be
        // created there; the same holds for every action that calls setValue.
        this.directionLive.setValue(directionToggle);

        rotationToggle = preferences.getScreenAngle();
        this.rotationLive.setValue(rotationToggle);

        bootStartToggle = preferences.getBootStartFlag();
        this.bootStartLive.setValue(bootStartToggle);

        imageResolutionToggle = preferences.getImageResolutionFlag();
        this.imageResolutionLive.setValue(imageResolutionToggle);

        videoResolutionToggle = preferences.getVideoResolutionFlag();
        this.videoResolutionLive.setValue(videoResolutionToggle);
    }

    /**
     * Uses three paths. From API 26 it asks AppOpsManager for OPSTR_SYSTEM_ALERT_WINDOW. From API
     * 23 to 25 it uses Settings.canDrawOverlays. Below 23 it uses reflection. A missing manager or
     * any reflection failure returns false.
     */
    public boolean hasOverlayPermission(Context context) {
        int buildVersion = Build.VERSION.SDK_INT;
        if (buildVersion >= Build.VERSION_CODES.M) {
            if (buildVersion >= Build.VERSION_CODES.O) {
                AppOpsManager manager = (AppOpsManager) context.getSystemService("appops");
                if (manager == null) {
                    return false;
                }

                int uid = Process.myUid();
                String apkName = context.getPackageName();
                // checkOpNoThrow returns a mode code instead of throwing, and only MODE_ALLOWED
                // counts as granted.
                int opsMode = manager.checkOpNoThrow(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, uid, apkName);

                return opsMode == AppOpsManager.MODE_ALLOWED;
            }

            return Settings.canDrawOverlays(context);
        }

        // Below API 23 the AppOps check is reached through reflection
        try {
            Class clz = Class.forName("android.content.Context");
            Field field = clz.getDeclaredField("APP_OPS_SERVICE");
            field.setAccessible(true);
            // APP_OPS_SERVICE is read as a static field, so the argument to get is not used as an
            // instance.
            Object serviceValue = field.get(clz);
            if (!(serviceValue instanceof String)) {
                return false;
            }

            String serviceName = (String) serviceValue;
            Method method = clz.getMethod("getSystemService", String.class);
            Object mgrObj = method.invoke(context, serviceName);
            Class opsClass = Class.forName("android.app.AppOpsManager");
            field = opsClass.getDeclaredField("MODE_ALLOWED");
            field.setAccessible(true);
            method = opsClass.getMethod("checkOp", new Class[]{Integer.TYPE, Integer.TYPE, String.class});
            Object result = method.invoke(mgrObj, new Object[]{Integer.valueOf(24),
                    Integer.valueOf(Binder.getCallingUid()), context.getPackageName()});
            int intValue = (Integer) result;
            int currentMode = field.getInt(opsClass);
            // Granted only when the mode returned by checkOp equals AppOpsManager.MODE_ALLOWED,
            // which is itself read through reflection.
            return intValue == currentMode;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Cache clearing is delegated to the LogManager built from appContext.
     */
    public void clearCache() {
        LogManager.getInstance(appContext).clearCache();
    }
}
