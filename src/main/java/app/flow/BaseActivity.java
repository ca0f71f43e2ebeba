/*
 * Base activity for the app's screens that keeps AppExitManager's shared state in step with the
 * lifecycle: onCreate appends the instance to activityStack, onResume makes it currentActivity,
 * and onDestroy removes it and dismisses any dialogs it owns. On each resume it checks the
 * AppConfig network flag and the AppInfo socket flag to open or close error pages and to update
 * the playback page's tip, and it may show the update dialog once. The back key on the main,
 * playback, error or startup screen opens a full-screen exit dialog that closes itself after a
 * ten-tick countdown. onStart calls the subclass's loadData and then refreshes the ConfigViewModel
 * created in onCreate.
 */
package app.flow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import app.core.AppConfig;
import c.i.a.screen.ScreenHelper;
import app.core.util.AppInfo;
import app.databinding.ExitDialogLayoutLandBinding;
import app.databinding.ExitDialogLayoutPortBinding;
import app.panel.dialog.DismissClickListener;
import app.panel.dialog.ExitConfirmClickListener;
import app.panel.dialog.ExitCountdownTick;
import app.panel.dialog.ExitDialog;
import app.panel.dialog.ExitDismissListener;
import app.panel.dialog.ExitDismissTask;
import app.panel.dialog.PrivacyDialog;
import app.panel.dialog.RestartClickListener;
import app.panel.dialog.SettingsClickListener;
import app.playback.AppExitManager;
import app.storage.cleanup.PrefsStore;
import app.update.UpdateHelper;
import app.viewmodel.ConfigViewModel;

import com.tools.logging.core.util.LogUtils;

import com.daltelin.panelnet.MainActivity;
import com.daltelin.panelnet.R;
import com.daltelin.panelnet.view.ErrorActivity;
import com.daltelin.panelnet.view.PlayTaskActivity;
import com.daltelin.panelnet.view.ScreenInfoActivity;
import com.daltelin.panelnet.view.SettingActivity;
import com.daltelin.panelnet.view.StartupActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public abstract class BaseActivity extends AppCompatActivity {

    public static final String TAG = BaseActivity.class.getSimpleName();
    /**
     * Dismissed in onDestroy when still showing, so a screen torn down with the dialog open does
     * not leave its window behind.
     */
    public PrivacyDialog privacyDialog;            //隐私政策对话框
    /**
     * Set each time onKeyDown shows the exit dialog, replacing any earlier reference, and
     * dismissed in onDestroy when still showing.
     */
    public ExitDialog exitDialog;           //退出对话框
    /**
     * Set once in onCreate from ScreenHelper's direction; it chooses the landscape or portrait
     * exit dialog layout.
     */
    public boolean isLandscape = false;     //横屏标记
    /**
     * Activity-scoped ConfigViewModel created in onCreate; onStart calls refreshValue on it, so it
     * must exist before the first start.
     */
    public ConfigViewModel viewModel;
    /**
     * Read by PrivacyDismissListener: while false, dismissing the privacy dialog exits the app if
     * the stored privacy flag also reads "false".
     */
    public boolean privacyAgreed = false;   //隐私政策状态

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.info(TAG, "onActivityResult:  " + this);
        // 请求码 10012 返回后安装已下载的 APK
        if (requestCode == 10012 && !TextUtils.isEmpty(AppConfig.pendingApkPath)) {
            // TextUtils.isEmpty is true for both null and "", so nothing is installed unless a
            // pending APK path was recorded.
            UpdateHelper.installApk(AppConfig.appContext, AppConfig.pendingApkPath);
        }
    }

    /**
     * Runs before onStart and onResume, so viewModel and isLandscape are ready for loadData, the
     * resume checks and the exit dialog.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.info(TAG, "onCreate:  " + this);
        int direction = ScreenHelper.InstanceHolder.instance.getScreenDirection();
        // 屏幕方向为 1 时按横屏处理
        isLandscape = (direction == 1);
        // ViewModelProvider(this) scopes the model to this activity, so the exit dialog's lookup
        // with the same owner gets this same instance.
        viewModel = new ViewModelProvider(this).get(ConfigViewModel.class);
        AppExitManager appExitManager = AppExitManager.getInstance();
        WeakReference<Activity> weakReference = new WeakReference<>(this); // 使用弱引用以避免内存泄漏
        Activity activity = weakReference.get();
        Objects.requireNonNull(appExitManager);
        if (activity != null) {
            // List.add appends, so activityStack holds screens in creation order;
            // FinishSettingsAction walks it from the start to find the first SettingActivity.
            if (appExitManager.activityStack.add(activity)) {
                LogUtils.info(AppExitManager.TAG, "添加" + activity + "成功");
            } else {
                LogUtils.error(AppExitManager.TAG, "添加" + activity + "失败");
            }
        }
        // Every create writes "true"; onSaveInstanceState writes "false", so the stored value
        // shows which of the two ran last.
        PrefsStore.putString("persist_db",
                "del_old_log_path", "true");
    }

    /**
     * Teardown order is update dialog, own dialogs, then stack removal; the stack size is read
     * only after removal, so the last screen destroyed sees zero.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.info(TAG, "onDestroy:  " + this);
        // Matching uses the exact runtime class name, so a subclass of one of these pages does not
        // close the update dialog.
        String className = this.getClass().getName();
        if (className.equals(MainActivity.class.getName())
                || className.equals(PlayTaskActivity.class.getName())
                || className.equals(SettingActivity.class.getName())) {
            UpdateHelper.dismissUpdateDialog(null); // 移除版本更新对话框
        }
        // 释放隐私权政策资源
        if (privacyDialog != null && privacyDialog.isShowing()) {
            privacyDialog.dismiss();
        }
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
        AppExitManager appExitManager = AppExitManager.getInstance();
        WeakReference<Activity> weakReference = new WeakReference<>(this); // 使用弱引用以避免内存泄漏
        Activity activity = weakReference.get();
        Objects.requireNonNull(appExitManager);
        if (activity != null) {
            // List.remove drops the first equal entry and returns false if this instance was never
            // added, which is only logged.
            if (appExitManager.activityStack.remove(activity)) {
                LogUtils.error(AppExitManager.TAG, "删除" + activity + "成功");
            } else {
                LogUtils.error(AppExitManager.TAG, "删除" + activity + "失败");
            }
        }
        // 所有页面都已销毁时重置更新检查标记
        if (AppExitManager.getInstance().activityStack.size() <= 0) {
            AppConfig.updateDialogShown = false;
        }
    }

    /**
     * Only the back key is intercepted, and only when AppExitManager's currentActivity, set in
     * onResume, is one of the four listed pages; every other case goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键拦截，实现退出对话框的弹出动作
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppExitManager appExitManager = AppExitManager.getInstance();
            Activity currentActivity = appExitManager.currentActivity; // 直接获取当前Activity
            if (currentActivity.getClass().getName().equals(MainActivity.class.getName())
                    || currentActivity.getClass().getName().equals(PlayTaskActivity.class.getName())
                    || currentActivity.getClass().getName().equals(ErrorActivity.class.getName())
                    || currentActivity.getClass().getName().equals(StartupActivity.class.getName())) {
                ExitDialog.Builder builder = new ExitDialog.Builder(BaseActivity.this);
                builder.isLandscape = isLandscape;
                builder.callback = new ExitCallbackImpl(this);
                // Creates the dialog only when the new Builder has none yet; the content views and
                // listeners below are attached to that dialog.
                if (builder.dialog == null) {
                    builder.dialog = new ExitDialog(builder.context);
                }
                LayoutInflater inflater = (LayoutInflater) builder.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // builder.context is this activity, so the cast holds and the provider returns the
                // same ConfigViewModel as the viewModel field.
                builder.viewModel = new ViewModelProvider((ViewModelStoreOwner) builder.context).get(ConfigViewModel.class);
                TextView settingButton;
                // Both layouts expose btnOk, btnCancel, btnReset and btnSetting, wired to confirm,
                // cancel, restart and settings; only the layout file differs.
                if (builder.isLandscape) {
                    ExitDialogLayoutLandBinding landBinding = builder.landBinding =
                            DataBindingUtil.inflate(inflater, R.layout.exit_dialog_layout_land, null, false);
                    builder.dialog.addContentView(landBinding.getRoot(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    builder.landBinding.setViewModel(builder.viewModel);
                    ExitDialogLayoutLandBinding binding = builder.landBinding;
                    builder.confirmView = binding.btnOk;
                    builder.cancelView = binding.btnCancel;
                    builder.restartButton = binding.btnReset;
                    settingButton = binding.btnSetting;
                } else {
                    ExitDialogLayoutPortBinding portBinding = builder.portBinding =
                            DataBindingUtil.inflate(inflater, R.layout.exit_dialog_layout_port, null, false);
                    builder.dialog.addContentView(portBinding.getRoot(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    builder.portBinding.setViewModel(builder.viewModel);
                    ExitDialogLayoutPortBinding binding = builder.portBinding;
                    builder.confirmView = binding.btnOk;
                    builder.cancelView = binding.btnCancel;
                    builder.restartButton = binding.btnReset;
                    settingButton = binding.btnSetting;
                }
                builder.settingButton = settingButton;
                // 设置退出对话框，处理倒数十秒自动关闭的情况
                if (builder.countdownSubscription == null) {
                    // interval(0, 1, SECONDS) emits 0, 1, 2 and so on, the first value at once,
                    // then one per second.
                    builder.countdownSubscription = Observable.interval(0L, 1L, TimeUnit.SECONDS);
                }
                // take(10) keeps ten values, 0 through 9: the last arrives about nine seconds
                // after showing, then the stream completes and ExitDismissTask runs. Timing runs
                // on the io scheduler while tick and completion callbacks run on the main thread,
                // where views may be touched.
                Observable countdown = builder.countdownSubscription.take(10).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                // The 10 given to ExitCountdownTick matches the take(10) limit, so the two must
                // change together.
                ExitCountdownTick tick = new ExitCountdownTick(builder, 10);
                builder.disposable = countdown.doOnNext(tick)
                        .doOnComplete(new ExitDismissTask(builder)).subscribe();
                // The dismiss listener and the four button listeners all receive the builder,
                // which holds the dialog, views and disposable they work on.
                builder.dialog.setOnDismissListener(new ExitDismissListener(builder));
                builder.confirmView.setOnClickListener(new ExitConfirmClickListener(builder));
                builder.cancelView.setOnClickListener(new DismissClickListener(builder));
                builder.restartButton.setOnClickListener(new RestartClickListener(builder));
                builder.settingButton.setOnClickListener(new SettingsClickListener(builder));
                exitDialog = builder.dialog;
                Window window = exitDialog.getWindow();
                Objects.requireNonNull(window);
                window.setBackgroundDrawable(new
                        ColorDrawable(0x08000000));
                //全屏
                exitDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                exitDialog.show();
                // Returning true consumes the back press, so the activity is not closed by it.
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.info(TAG, "onPause:  " + this);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        LogUtils.info(TAG, "onRestart:  " + this);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.info(TAG, "BaseActivity onResume:  " + this);
        WeakReference<Activity> weakReference = new WeakReference<>(this);
        // Every resume makes this instance the currentActivity that onKeyDown and
        // StartupRouteConsumer read.
        AppExitManager.getInstance().currentActivity = weakReference.get(); // 直接赋值给当前Activity
        Activity curActivity = AppExitManager.getInstance().currentActivity; // 直接获取当前Activity
        if (curActivity != null) {
            Log.d(TAG, "onResume: curActivity->" + curActivity.getClass().getName());
            Log.d(TAG, "onResume: isNetworkConnect->" + AppConfig.networkConnected);
            // 网络未连接：当前页面不是启动、播放、设置或屏幕信息页面，且尚无错误页面时，启动网络错误页面
            if (!AppConfig.networkConnected) {
                // inForeground must be true and is set false right after the error page starts, so
                // later resumes start no second one until it is set true again; no error page may
                // already exist.
                if (!curActivity.getClass().getName().equals(StartupActivity.class.getName())
                        && !curActivity.getClass().getName().equals(PlayTaskActivity.class.getName())
                        && !curActivity.getClass().getName().equals(SettingActivity.class.getName())
                        && !curActivity.getClass().getName().equals(ScreenInfoActivity.class.getName())
                        && !AppExitManager.getInstance().hasErrorActivity()
                        && AppExitManager.getInstance().inForeground) {
                    LogUtils.warn(TAG, "onResume: network断连，启动错误页面");
                    Intent intent = new Intent(curActivity, ErrorActivity.class);
                    // Page 0 is the value used for the no-network case; StartupRouteConsumer
                    // passes 1 when the network is up but the socket is not.
                    intent.putExtra("which_error_page", 0);
                    startActivity(intent);
                    AppExitManager.getInstance().inForeground = false;
                }
                // 播放界面提示
                if (curActivity.getClass().getName().equals(PlayTaskActivity.class.getName())) {
                    ((PlayTaskActivity) curActivity).showStatusTip("status_play_tip_network_error");
                }
            } else {// 网络可用：WebSocket 已连接时关闭错误页面，并刷新播放界面提示
                Log.d(TAG, "onResume: isConnectedWs->" + AppInfo.socketConnected);
                // Error pages close only when the network is available and AppInfo.socketConnected is
                // set.
                if (AppExitManager.getInstance().hasErrorActivity() && AppInfo.socketConnected) {
                    AppExitManager.getInstance().finishErrorActivities();
                }
                // 播放界面提示
                if (curActivity.getClass().getName().equals(PlayTaskActivity.class.getName())) {
                    ((PlayTaskActivity) curActivity).refreshStatus("status_play_tip_network_error");
                }
            }
        }

        // 非小米渠道：已同意隐私政策时，在主页或播放页检查一次更新
        if (curActivity!= null &&!UpdateHelper.readMetaData(curActivity, "BaiduMobAd_CHANNEL").equals(curActivity.getString(R.string.channel_xiaomi))) {
            LogUtils.debug("apkupdate", "apkUpdateFlag ===== " + AppConfig.updateDialogShown);
            // The stored flag is compared with equals, so only exactly "true" counts; a missing
            // key reads as "false".
            String value = PrefsStore.getString("persist_db", "key.privacy", "false");
            // The update dialog shows once until AppConfig.updateDialogShown resets, and only after the
            // privacy flag is "true" on the main or playback page.
            if (!AppConfig.updateDialogShown && value.equals("true") && (getClass().getName().equals(MainActivity.class.getName()) || getClass().getName().equals(PlayTaskActivity.class.getName()))) {
                UpdateHelper.showUpdateDialog(this, true);
                // Reset to false in onDestroy once activityStack becomes empty.
                AppConfig.updateDialogShown = true;
            }

        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtils.info(TAG, "onSaveInstanceState:  " + this);

        // Pending log output is flushed here, before the activity can be stopped with its state
        // saved.
        LogUtils.logWriter.flushIfPending();
        PrefsStore.putString("persist_db",
                "del_old_log_path", "false");
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Runs on every start, not only the first, so loadData must tolerate repeated calls;
     * refreshValue follows it.
     */
    @Override
    public void onStart() {
        super.onStart();
        LogUtils.info(TAG, "onStart:  " + this);
        loadData();
        viewModel.refreshValue();
    }

    /**
     * Subclass hook; viewModel and isLandscape are already set when it runs.
     */
    public abstract void loadData();

    @Override
    public void onStop() {
        super.onStop();
        LogUtils.info(TAG, "onStop:  " + this);
    }

    /**
     * Declares no methods; HostActionBinder keeps an instance of it alongside its host.
     */
    public interface Callback {
    }

    /**
     * Declares no methods of its own; it only carries the activity that opened the exit dialog
     * into the builder.
     */
    public static class ExitCallbackImpl implements ExitDialog.ExitCallback {
        public final BaseActivity activity;

        public ExitCallbackImpl(BaseActivity activity) {
            this.activity = activity;
        }
    }

    // 设置布局并将绑定的生命周期所有者设为当前页面
    public <T extends ViewDataBinding> T bindLayout(int layoutID) {
        T binding = DataBindingUtil.setContentView(this, layoutID);
        // With a lifecycle owner set, LiveData used in the layout is observed and the views update
        // while this activity is active.
        binding.setLifecycleOwner(this);
        return binding;
    }
}
