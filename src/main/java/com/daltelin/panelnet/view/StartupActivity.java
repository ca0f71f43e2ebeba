/*
 * Runs the startup flow. A device not yet bound first sees a rotation page: each press of the
 * rotate button steps through four orientations, saves them and relaunches this activity, while
 * the next button swaps to the startup layout and requests permissions. A bound device gets the
 * startup layout directly. Every resume reloads the stored rotation and starts the bind-state,
 * protocol-text and apk-info requests on the shared PanelNetManager. While the stored privacy flag
 * is "false", a resume shows the privacy dialog instead of continuing. onDestroy disposes the
 * subscriptions kept on the manager and on this activity.
 */
package com.daltelin.panelnet.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewModelProvider;

import com.tools.logging.core.util.LogUtils;
import app.storage.cleanup.PrefsStore;
import app.core.AppConfig;
import app.core.DeviceInfo;
import c.i.a.screen.ScreenHelper;
import app.net.api.ApiService;
import app.net.api.ProtocolChecker;
import app.api.Json;
import app.core.net.data.response.model.ProtocolInfo;
import app.net.command.message.ScreenInfoMessage;
import app.databinding.LayoutConfirmationDialogBinding;
import app.databinding.StartupBinding;
import app.databinding.ActivityStartupPortBinding;
import app.databinding.ActivityScreenRotationLandBinding;
import app.databinding.ActivityScreenRotationPortBinding;
import app.playback.PanelNetManager;
import app.playback.PrivacyPolicyConsumer;
import app.playback.UserAgreementConsumer;
import app.playback.MessageBus;
import app.permission.RxPermissions;
import app.permission.PermissionRequestTransformer;
import app.flow.BaseActivity;
import app.flow.ExitAppRunnable;
import app.flow.HostActionBinder;
import app.flow.StartupCallback;
import app.flow.StartupPermissionConsumer;
import app.flow.PrivacyDismissListener;
import app.panel.dialog.PrivacyDialog;
import app.panel.dialog.AgreeClickListener;
import app.panel.dialog.DisagreeClickListener;
import app.viewmodel.ConfigViewModel;

import com.daltelin.panelnet.R;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class StartupActivity extends BaseActivity {

    public static final int initialAngle;

    /**
     * True when the device is not bound; it chooses both the layouts and what onResume does after
     * the privacy check.
     */
    public boolean showRotationPage;
    /**
     * Rotation in 90-degree steps; reloaded from physics_screen_angle on every resume and reset to
     * 0 once it passes 350.
     */
    public int rotationDegrees = 0;
    /**
     * Set once the next button has asked for permissions.
     */
    public boolean permissionRequested = false;

    //landscape
    public StartupBinding landStartupBinding;
    public ActivityScreenRotationLandBinding landRotationBinding;
    //portrait
    public ActivityStartupPortBinding portStartupBinding;
    public ActivityScreenRotationPortBinding portRotationBinding;

    public TextView rotateButton;
    public TextView nextButton;

    /**
     * Disposed and cleared in onDestroy if still active.
     */
    public Disposable routeDisposable;
    public Disposable permissionDisposable;
    /**
     * Stored privacy value read on each resume; only "false" (any case) triggers the dialog.
     */
    public String privacyFlag;

    static {
        initialAngle = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing key defaults to "false", so a fresh install shows the rotation page; any value
        // other than "true" (ignoring case) also counts as not bound.
        showRotationPage = !Boolean.parseBoolean(PrefsStore.getString("persist_db", "device_binded", "false"));
        LogUtils.info("panel_octopus", "是否显示旋转界面 " + showRotationPage);

        if (showRotationPage) {
            if (isLandscape) {
                landRotationBinding = bindLayout(R.layout.activity_screen_rotation_land);
                rotateButton = landRotationBinding.mTvRotationDirection;
                nextButton = landRotationBinding.mTvStart;
            } else {
                portRotationBinding = bindLayout(R.layout.activity_screen_rotation_port);
                rotateButton = portRotationBinding.mTvRotationDirection;
                nextButton = portRotationBinding.mTvStart;
            }
            // 选中下一步，否则选中旋转
            if (AppConfig.nextButtonFocused) {
                nextButton.setFocusableInTouchMode(true);
                rotateButton.setFocusableInTouchMode(false);
                nextButton.requestFocus();
            } else {
                nextButton.setFocusableInTouchMode(false);
                rotateButton.setFocusableInTouchMode(true);
                rotateButton.requestFocus();
            }
        } else {
            if (isLandscape) {
                landStartupBinding = bindLayout(R.layout.activity_startup_land);
            } else {
                portStartupBinding = bindLayout(R.layout.activity_startup_port);
            }
        }

        // isInMultiWindowMode exists from API 24. In that mode a toast is shown and
        // ExitAppRunnable is posted to run after one second.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            //判断是否处于分屏模式
            try {
                boolean isInMultiWindowMode = isInMultiWindowMode();
                if (isInMultiWindowMode) {
                    LogUtils.showToast("该App不适配分屏模式");
                    // Created on the main thread in onCreate, so it posts to the main looper.
                    Handler handler = new Handler();
                    handler.postDelayed(ExitAppRunnable.INSTANCE, 1000);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressLint("CheckResult")
    public final void requestPermissions() {
        RxPermissions permissionHelper = new RxPermissions(this);
        String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.ACCESS_NETWORK_STATE"};
        permissionDisposable = Observable.just(RxPermissions.PENDING_LOCK).compose(new PermissionRequestTransformer(permissionHelper, permissions))
                .subscribe(new StartupPermissionConsumer(this));
    }

    /**
     * Called from onResume once privacy is accepted, so it runs on every such resume and replaces
     * the earlier listeners.
     */
    public final void bindRotationClicks() {
        rotateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScreenHelper screenHelper = ScreenHelper.InstanceHolder.instance;
                int savedDirection = screenHelper.getScreenDirection();
                int savedAngle = screenHelper.getScreenAngle();
                // Each press adds 90 before the mapping. The index degrees/90 mod 4 selects the
                // values: 0 gives direction 1 and angle 0 (landscape), 1 gives 2 and 0 (portrait),
                // 2 gives 1 and 1, and 3 gives 2 and 1. For example, a stored 90 becomes 180,
                // index 2.
                rotationDegrees += 90;
                Log.d("panel_octopus", "alex 角度：" + rotationDegrees);
                Log.d("panel_octopus", "alex 方向：" + rotationDegrees / 90 % 4);
                switch (rotationDegrees / 90 % 4) {
                    case 0:
                        AppConfig.screenDirection = 1;
                        AppConfig.screenAngle = 0;
                        isLandscape = true;
                        break;
                    case 1:
                        AppConfig.screenDirection = 2;
                        AppConfig.screenAngle = 0;
                        isLandscape = false;
                        break;
                    case 2:
                        AppConfig.screenDirection = 1;
                        AppConfig.screenAngle = 1;
                        isLandscape = true;
                        break;
                    case 3:
                        AppConfig.screenDirection = 2;
                        AppConfig.screenAngle = 1;
                        isLandscape = false;
                        break;
                    default:
                        break;
                }
                Log.d("panel_octopus", "alex 是否倒置：" + AppConfig.screenAngle);
                // Same publish-and-save as SettingActivity.applyResolutionChange but without the
                // image flag; skipped when the new values equal the saved ones.
                if(AppConfig.screenDirection!= savedDirection || AppConfig.screenAngle!= savedAngle) {
                    ScreenInfoMessage msg= new ScreenInfoMessage();
                    msg.flip = AppConfig.screenAngle;
                    msg.direction=AppConfig.screenDirection;
                    LogUtils.info("screen","屏幕切换成功：" + Json.toJson(msg));
                    MessageBus.Holder.instance.publish(msg);

                    screenHelper.saveScreenAngle(AppConfig.screenAngle);
                    screenHelper.saveScreenDirection(AppConfig.screenDirection);
                }
                // Wraps after a full turn: 270 becomes 360, which already mapped to index 0 above,
                // and is stored as 0.
                if (rotationDegrees > 350) {
                    rotationDegrees = 0;
                }
                // Stored as a string so the next onResume can parse it back into rotationDegrees.
                PrefsStore.putString("persist_db", "physics_screen_angle", String.valueOf(rotationDegrees));

                // Focus is read before finish. A fresh instance is then started so onCreate picks
                // its layout again for the new orientation.
                AppConfig.nextButtonFocused = nextButton.isFocused();
                finish();
                Intent intent = new Intent(StartupActivity.this, StartupActivity.class);
                startActivity(intent);
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces the rotation layout with the startup layout and binds the view model
                // here, because loadData bound the rotation binding instead.
                if (isLandscape) {
                    landStartupBinding = bindLayout(R.layout.activity_startup_land);
                    landStartupBinding.setViewModel(viewModel);
                } else {
                    portStartupBinding = bindLayout(R.layout.activity_startup_port);
                    portStartupBinding.setViewModel(viewModel);
                }
                permissionRequested = true;
                requestPermissions();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Defaults to "0" when unset; a non-numeric stored value would make parseInt throw.
        rotationDegrees = Integer.parseInt(PrefsStore.getString("persist_db", "physics_screen_angle", "0"));
        PanelNetManager.getInstance(AppConfig.appContext).loadBindState();
        PanelNetManager manager = PanelNetManager.getInstance(AppConfig.appContext);
        ProtocolChecker responseConsumer = ProtocolChecker.INSTANCE;
        // Protocol 2 goes to UserAgreementConsumer and protocol 1 to PrivacyPolicyConsumer, with
        // ProtocolChecker seeing each response first. Both subscriptions live on the manager, and
        // a new pair is started on every resume.
        manager.agreementSubscription = new ApiService(AppConfig.host("https://panel.example")).api.getProtocol(2).doOnNext(responseConsumer)
                .subscribeOn(Schedulers.io()).subscribe(new UserAgreementConsumer(manager));
        manager.privacyPolicySubscription = new ApiService(AppConfig.host("https://panel.example")).api.getProtocol(1).doOnNext(responseConsumer)
                .subscribeOn(Schedulers.io()).subscribe(new PrivacyPolicyConsumer(manager));
        // Requests apk info for this device's id.
        PanelNetManager.getInstance(AppConfig.appContext).requestApkInfo(DeviceInfo.getDeviceId(), null);

        // A missing key defaults to "false", so the dialog keeps appearing until another value is
        // stored.
        privacyFlag = PrefsStore.getString("persist_db", "key.privacy", "false");
        if ("false".equalsIgnoreCase(privacyFlag)) {
            // 隐私权限
            HostActionBinder binder = new HostActionBinder(this, new StartupCallback(this));
            // A dialog built on an earlier resume is shown again; the builder path below runs only
            // while privacyDialog is null.
            if (privacyDialog != null) {
                privacyDialog.show();
            } else {
                PrivacyDialog.Builder builder = new PrivacyDialog.Builder(StartupActivity.this);
                // The sideways case swaps the two dimensions between width and height.
                if (!ScreenHelper.InstanceHolder.instance.isSideways()) {
                    builder.width = this.getResources().getDimensionPixelSize(R.dimen.px626);
                    builder.height = this.getResources().getDimensionPixelSize(R.dimen.px486);
                } else {
                    builder.height = this.getResources().getDimensionPixelSize(R.dimen.px626);
                    builder.width = this.getResources().getDimensionPixelSize(R.dimen.px486);
                }
                builder.titleText = getString(R.string.str_agreement_dialog_tip);
                builder.messageText = getString(R.string.str_agreement_dialog_protocol);
                builder.confirmText = getString(R.string.str_agreement_dialog_ok);
                builder.cancelText = getString(R.string.str_agreement_dialog_cancel);
                builder.callback = binder;
                if (builder.dialog == null) {
                    builder.dialog = new PrivacyDialog(builder.context);
                }
                // "layout_inflater" is the system service name for LayoutInflater.
                LayoutInflater inflater = (LayoutInflater) builder.context.getSystemService("layout_inflater");
                // The cast needs the builder's context to be a ViewModelStoreOwner; here that
                // context is this activity.
                builder.viewModel = new ViewModelProvider((ViewModelStoreOwner) builder.context).get(ConfigViewModel.class);
                (builder.binding = DataBindingUtil.inflate(inflater, R.layout.layout_confirmation_dialog, null, false))
                        .setViewModel(builder.viewModel);
                builder.viewModel.refreshValue();
                builder.dialog.addContentView(builder.binding.getRoot(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                LayoutConfirmationDialogBinding dialogBinding = builder.binding;
                builder.titleView = dialogBinding.tvConfirmDialogTip;
                builder.messageView = dialogBinding.tvValue;
                builder.confirmButton = dialogBinding.btnOk;
                builder.cancelButton = dialogBinding.btnCancel;
                if (!TextUtils.isEmpty(builder.titleText)) {
                    builder.titleView.setText(builder.titleText);
                }
                // Link spans go on both the first and the last occurrence of the user and privacy
                // tip texts in the trimmed message; a tip that occurs once gets the same index
                // twice.
                if (!TextUtils.isEmpty(builder.messageText)) {
                    String message = builder.messageText.trim();
                    String userTip = builder.context.getString(R.string.str_agreement_tip_user);
                    String privacyTip = builder.context.getString(R.string.str_agreement_tip_privacy);
                    int userIndex = message.indexOf(userTip);
                    int privacyIndex = message.indexOf(privacyTip);
                    int userLastIndex = message.lastIndexOf(userTip);
                    int privacyLastIndex = message.lastIndexOf(privacyTip);
                    SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
                    SpannableString spannable = new SpannableString(message);
                    builder.addLinkSpan(builder.context, userTip, userIndex, spannable, 2);
                    builder.addLinkSpan(builder.context, privacyTip, privacyIndex, spannable, 1);
                    builder.addLinkSpan(builder.context, userTip, userLastIndex, spannable, 2);
                    builder.addLinkSpan(builder.context, privacyTip, privacyLastIndex, spannable, 1);
                    spannableBuilder.append(spannable);
                    int color;
                    // Context.getColor exists from API 23; older versions use ContextCompat.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        color = builder.context.getColor(R.color.linktextfocuse);
                    } else {
                        color = ContextCompat.getColor(builder.context, R.color.linktextfocuse);
                    }
                    builder.messageView.setHighlightColor(color);
                    // LinkMovementMethod makes the link spans respond to clicks.
                    builder.messageView.setMovementMethod(LinkMovementMethod.getInstance());
                    builder.messageView.setText(spannableBuilder);
                }
                if (!TextUtils.isEmpty(builder.confirmText)) {
                    builder.confirmButton.setText(builder.confirmText);
                }
                if (!TextUtils.isEmpty(builder.cancelText)) {
                    builder.cancelButton.setText(builder.cancelText);
                }
                builder.confirmButton.setOnClickListener(new AgreeClickListener(builder));
                builder.cancelButton.setOnClickListener(new DisagreeClickListener(builder));
                // The window takes the builder's width and height; without a window the default
                // size stays.
                Window window = builder.dialog.getWindow();
                if (window != null) {
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    attributes.width = builder.width;
                    attributes.height = builder.height;
                    window.setAttributes(attributes);
                }
                (privacyDialog = builder.dialog).show();
                // Outside touches cannot close the dialog; dismissal is handled by
                // PrivacyDismissListener.
                privacyDialog.setCanceledOnTouchOutside(false);
                privacyDialog.setOnDismissListener(new PrivacyDismissListener(this));
            }
        } else {
            // After privacy is accepted, the rotation page wires its buttons and leaves
            // permissions to the next button; a bound device requests permissions at once.
            if (showRotationPage) {
                bindRotationClicks();
            } else {
                requestPermissions();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Disposes the four subscriptions onResume left on the shared manager, since the manager
        // outlives this activity.
        PanelNetManager manager = PanelNetManager.getInstance(this);
        Disposable bindStateSubscription = manager.bindStateSubscription;
        if (null != bindStateSubscription && !bindStateSubscription.isDisposed()) {
            manager.bindStateSubscription.dispose();
        }
        Disposable agreementSubscription = manager.agreementSubscription;
        if (null != agreementSubscription && !agreementSubscription.isDisposed()) {
            manager.agreementSubscription.dispose();
        }
        Disposable privacyPolicySubscription = manager.privacyPolicySubscription;
        if (null != privacyPolicySubscription && !privacyPolicySubscription.isDisposed()) {
            manager.privacyPolicySubscription.dispose();
        }
        Disposable apkInfoSubscription = manager.apkInfoSubscription;
        if (null != apkInfoSubscription && !apkInfoSubscription.isDisposed()) {
            manager.apkInfoSubscription.dispose();
        }

        // Drops binding and view model references so they are not kept after destruction.
        landStartupBinding = null;
        portStartupBinding = null;
        viewModel = null;

        // The activity's own subscriptions are disposed only if still active, then cleared.
        if (null != routeDisposable && !routeDisposable.isDisposed()) {
            this.routeDisposable.dispose();
        }
        this.routeDisposable = null;
        if (null != permissionDisposable && !permissionDisposable.isDisposed()) {
            this.permissionDisposable.dispose();
        }
        this.permissionDisposable = null;
    }

    @Override
    public void loadData() {
        // The branches mirror onCreate's, so the binding chosen here is the one onCreate inflated.
        if (showRotationPage) {
            if (isLandscape) {
                landRotationBinding.setViewModel(viewModel);
            } else {
                portRotationBinding.setViewModel(viewModel);
            }
        } else {
            if (isLandscape) {
                landStartupBinding.setViewModel(viewModel);
            } else {
                portStartupBinding.setViewModel(viewModel);
            }
        }
    }
}
