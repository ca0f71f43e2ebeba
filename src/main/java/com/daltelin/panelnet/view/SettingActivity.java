/*
 * Shows a two-tab settings screen (settings and about) in a landscape or portrait layout, shows
 * the bind status, and closes itself after a short idle period. On the back key it compares the
 * screen values held in AppConfig with those ScreenHelper has saved. If they differ, it asks
 * whether to apply them and restart or to leave without saving. Applying publishes and persists
 * the values, then posts message 100 to the SafeHandler one second later; onMessage turns that
 * into a delayed app restart. The idle countdown is shared state: every key, touch and resume
 * disposes the running timer and starts a new one, and onStop and onDestroy dispose it.
 */
package com.daltelin.panelnet.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.tools.logging.core.util.LogUtils;
import app.storage.cleanup.PrefsStore;
import app.core.AppConfig;
import app.net.command.message.ScreenInfoMessage;
import app.core.util.AppInfo;
import c.i.a.screen.SafeHandler;
import app.databinding.ActivitySettingPortBinding;
import app.databinding.ActivitySettingLandBinding;
import app.playback.MessageBus;
import app.update.UpdateHelper;
import app.flow.BaseActivity;
import app.flow.SettingPagerAdapter;
import app.panel.dialog.ConfirmationDialog;
import app.panel.bind.AboutUsFragment;
import app.panel.bind.SettingsFragment;
import app.api.Json;
import c.i.a.screen.ScreenHelper;

import com.daltelin.panelnet.MainApplication;
import com.daltelin.panelnet.R;
import com.daltelin.panelnet.view.widget.DisableViewPager;
import com.daltelin.panelnet.view.widget.TvTabLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Implements MessageListener so the SafeHandler created in onCreate passes its messages to
 * onMessage.
 */
public class SettingActivity extends BaseActivity implements SafeHandler.MessageListener {

    public ActivitySettingLandBinding landBinding;
    public ActivitySettingPortBinding portBinding;
    public TvTabLayout tabLayout;
    public DisableViewPager viewPager;
    /**
     * Index 0 is the SettingsFragment, which onActivityResult casts back to update the boot-start
     * text; cleared and nulled in onDestroy.
     */
    public List<Fragment> fragments;
    public List<String> tabTitles;
    public SafeHandler handler;
    public TextView statusText;
    /**
     * Holds the dialog last built in onKeyDown so its own callbacks and onDestroy can dismiss it.
     */
    public ConfirmationDialog confirmDialog;

    /**
     * Created lazily by startCountdown and nulled by cancelCountdown, so a restart after a cancel
     * builds a fresh interval.
     */
    public Observable<Long> countdownObservable;
    public Disposable countdownDisposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new SafeHandler(this);
        ScreenHelper.InstanceHolder.instance.refreshScreenInfo();
        // Both layouts expose the same three views under different binding names; the shared
        // fields let the rest of the class ignore which one was inflated.
        if (isLandscape) {
            landBinding = bindLayout(R.layout.activity_setting_land);
            tabLayout = landBinding.mTabLayout;
            viewPager = landBinding.mViewPager;
            statusText = landBinding.mBindResult;
        } else {
            portBinding = bindLayout(R.layout.activity_setting_port);
            tabLayout = portBinding.tabLayout;
            viewPager = portBinding.viewPager;
            statusText = portBinding.tipText;
        }
        if (tabLayout != null || viewPager != null) {
            tabLayout.setCanLoseFocus(true);
            fragments = new ArrayList<>();
            tabTitles = new ArrayList<>();
            SettingsFragment settingsFragment = new SettingsFragment();
            fragments.add(settingsFragment);
            AboutUsFragment aboutUsFragment = new AboutUsFragment();
            fragments.add(aboutUsFragment);
            // With this behaviour only the visible tab's fragment reaches the resumed state.
            SettingPagerAdapter adapter = new SettingPagerAdapter(SettingActivity.this, getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            viewPager.setAdapter(adapter);
            tabLayout.setupWithViewPager(viewPager);
            // Only the first two entries of the string array are used, one per fragment; an array
            // shorter than two would make the indexing throw.
            String[] tabTitleItems = getResources().getStringArray(R.array.setting_tab);
            tabTitles.add(tabTitleItems[0]);
            tabTitles.add(tabTitleItems[1]);
            tabLayout.setTitle(tabTitles);
        }
    }

    @Override
    public void loadData() {
        // Binds the view model to whichever binding onCreate inflated; the other binding field is
        // still null at this point.
        if (isLandscape) {
            landBinding.setViewModel(viewModel);
        } else {
            portBinding.setViewModel(viewModel);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is treated as the return from the overlay permission screen; the
        // outcome is read from Settings.canDrawOverlays, not from resultCode.
        if (requestCode == 100) {
            Log.d("panel_octopus", "alex 100");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int bootStartFlag;
                SettingsFragment settingsFragment;
                TextView bootStartText;
                int textId;
                // Without overlay permission a toast is shown and flag 1 (no boot start) is
                // stored; with it flag 0 is stored. For example, granted permission stores "0" and
                // shows the yes text.
                if (!Settings.canDrawOverlays(MainApplication.getAppContext())) {
                    Log.d("panel_octopus", "alex 开机不自启动");
                    LogUtils.showToast(getString(R.string.str_missing_permission_overlays));
                    bootStartFlag = 1;
                    settingsFragment = (SettingsFragment) fragments.get(0);
                    bootStartText = settingsFragment.bootValue;
                    textId = R.string.str_boot_start_no;
                } else {
                    Log.d("panel_octopus", "alex 开机自启动");
                    bootStartFlag = 0;
                    settingsFragment = (SettingsFragment) fragments.get(0);
                    bootStartText = settingsFragment.bootValue;
                    textId = R.string.str_boot_start_yes;
                }
                bootStartText.setText(settingsFragment.getString(textId));
                // Stored as a string in the persist_db store, like the other settings in this
                // class.
                PrefsStore.putString("persist_db", "boot_start_flag", String.valueOf(bootStartFlag));
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // ScreenHelper holds the saved values, while AppConfig holds the values edited in
                // the tabs; any difference means there are unapplied changes.
                ScreenHelper screenHelper = ScreenHelper.InstanceHolder.instance;
                int savedDirection = screenHelper.getScreenDirection();
                int savedAngle = screenHelper.getScreenAngle();
                int savedImageFlag = screenHelper.getImageResolutionFlag();
                int savedVideoFlag=screenHelper.getVideoResolutionFlag();
                ConfirmationDialog.ConfirmationDialogBuilder builder = new ConfirmationDialog.ConfirmationDialogBuilder(this);
                // Sideways screens get different dimension resources for the dialog, with width
                // and height taken from other entries.
                if (!screenHelper.isSideways()) {
                    builder.width = getResources().getDimensionPixelSize(R.dimen.px506);
                    builder.height = getResources().getDimensionPixelSize(R.dimen.px336);
                } else {
                    builder.height = getResources().getDimensionPixelSize(R.dimen.px546);
                    builder.width = getResources().getDimensionPixelSize(R.dimen.px356);
                }

                    // The video resolution check runs first and returns early, so when both this
                    // and the orientation changed only this dialog appears. Its confirm also
                    // stores the video flag, which applyResolutionChange does not.
                    if (AppConfig.videoResolutionFlag!=savedVideoFlag) {
                        // A new video flag of 0 reuses the generic configuration message; any
                        // other value gets the video-specific message.
                        if(AppConfig.videoResolutionFlag==0)
                            builder.messageText = getString(R.string.str_configure_changed_message);
                        else
                        builder.messageText = getString(R.string.str_video_resolution_changed_message);
                        builder.titleText = getString(R.string.str_video_resolution_changed_tip);
                        builder.confirmText = getString(R.string.str_screen_changed_reset);
                        builder.cancelText = getString(R.string.str_screen_changed_ignore);
                        builder.callback = new ConfirmationDialog.ConfirmationCallback() {
                            @Override
                            public void onConfirm() {
                                PrefsStore.putString("persist_db", "resolution_video_flag", String.valueOf(AppConfig.videoResolutionFlag));
                                applyResolutionChange(SettingActivity.this);
                                confirmDialog.dismiss();
                                // Message 100 reaches onMessage about one second later and
                                // triggers the restart.
                                handler.replaceDelayed(100,1000);
                            }

                            @Override
                            public void onCancel() {
                                // Cancel persists nothing; ScreenHelper is refreshed and the
                                // screen closes.
                                ScreenHelper.InstanceHolder.instance.refreshScreenInfo();
                                confirmDialog.dismiss();
                                SettingActivity.this.finish();
                            }

                        };
                        confirmDialog = builder.build();
                        confirmDialog.show();
                        return true;
                    }

                // Reached only when the video flag is unchanged; a difference in direction, angle
                // or image flag shows the generic configuration dialog.
                if (AppConfig.screenDirection != savedDirection || AppConfig.screenAngle != savedAngle || AppConfig.imageResolutionFlag != savedImageFlag) {
                    builder.titleText = getString(R.string.str_configure_changed_tip);
                    builder.messageText = getString(R.string.str_configure_changed_message);
                    builder.confirmText = getString(R.string.str_screen_changed_reset);
                    builder.cancelText = getString(R.string.str_screen_changed_ignore);

                    builder.callback = new ConfirmationDialog.ConfirmationCallback() {
                        @Override
                        public void onConfirm() {
                            applyResolutionChange(SettingActivity.this);
                            confirmDialog.dismiss();
                            handler.replaceDelayed(100,1000);
                        }

                        @Override
                        public void onCancel() {
                            ScreenHelper.InstanceHolder.instance.refreshScreenInfo();
                            confirmDialog.dismiss();
                            SettingActivity.this.finish();
                        }

                    };
                    confirmDialog = builder.build();
                    confirmDialog.show();
                    return true;
                }


                // With no pending change, back falls through to the default handling.
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Persists the AppConfig direction, angle and image flag wherever they differ from
     * ScreenHelper's saved values. The activity argument is only checked for null. The video flag
     * is not handled here.
     */
    public static void applyResolutionChange(SettingActivity activity) {
        Objects.requireNonNull(activity);
        ScreenHelper screenHelper = ScreenHelper.InstanceHolder.instance;
        int savedDirection = screenHelper.getScreenDirection();
        int savedAngle = screenHelper.getScreenAngle();
        int savedImageFlag = screenHelper.getImageResolutionFlag();
        // Direction and angle are published and saved together, so a change in either rewrites
        // both; flip carries the angle.
        if(AppConfig.screenDirection!= savedDirection || AppConfig.screenAngle!= savedAngle) {
            ScreenInfoMessage msg= new ScreenInfoMessage();
            msg.flip = AppConfig.screenAngle;
            msg.direction=AppConfig.screenDirection;
            LogUtils.info("screen","屏幕切换成功：" + Json.toJson(msg));
            MessageBus.Holder.instance.publish(msg);

            screenHelper.saveScreenAngle(AppConfig.screenAngle);
            screenHelper.saveScreenDirection(AppConfig.screenDirection);
        }
        // The image flag is saved on its own, without a ScreenInfoMessage.
        if (AppConfig.imageResolutionFlag!= savedImageFlag) {
            PrefsStore.putString("persist_db", "resolution_image_flag", String.valueOf(AppConfig.imageResolutionFlag));
        }
    }

    /**
     * 启动计时器，计时结束后关闭界面
     */

    public void startCountdown(int timeoutSeconds) {
        // Reuses the cached interval when one exists; cancelCountdown nulls it.
        if (countdownObservable == null) {
            countdownObservable = Observable.interval(0L, 1L, TimeUnit.SECONDS);
        }

        // interval(0, 1s) emits at 0, 1, 2… seconds, and take(n) completes on the nth tick. For
        // example, take(10) finishes at about 9 seconds and then finish runs on the main thread.
        // Callers cancel first, because this overwrites countdownDisposable without disposing the
        // previous timer.
        countdownDisposable = countdownObservable
                .take(timeoutSeconds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(this::finish)
                .subscribe();
    }

    /**
     * 按键和触摸时重新计时
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Any key event restarts the idle timer before normal dispatch, so the screen stays open
        // while in use.
        cancelCountdown();
        startCountdown(10);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touches restart the idle timer the same way key events do.
        cancelCountdown();
        startCountdown(10);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 取消倒计时
     */
    public void cancelCountdown() {
        // Only an active timer is disposed; the observable is dropped at the same time.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
            countdownObservable = null;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onResume() {
        super.onResume();
        // When bound, the status line joins an optional exclusive-screen tip, the screen id and
        // the stored administrator, each prefixed by a space. A non-exclusive screen therefore
        // yields a line that starts with a space.
        if (AppConfig.bound) {
            StringBuilder builder = new StringBuilder();
            if (AppConfig.exclusiveScreen) {
                String exclusiveTip = getString(R.string.str_exclusive_screen);
                builder.append(exclusiveTip);
            }
            String screenIdTip = getString(R.string.str_screenid_tip);
            builder.append(" " + screenIdTip + AppInfo.screenId);
            String administratorTip = getString(R.string.str_administrator_tip);
            // A missing administrator entry leaves the name after the colon empty.
            String administrator = PrefsStore.getString("persist_db", "administrator", "");
            builder.append(" " + administratorTip + ":" + administrator);
            statusText.setText(builder);
        } else {
            statusText.setText(R.string.str_screen_unbinded);
        }
        // The timer is restarted on every resume and cancelled in onStop, so it only counts while
        // the screen is visible.
        cancelCountdown();
        startCountdown(10);
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

        // onResume starts the timer again when the screen returns.
        cancelCountdown();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fragments != null) {
            fragments.clear();
            fragments = null;
        }
        if (handler != null) {
            // Removes any pending message 100, so no restart is scheduled after the activity is
            // gone.
            handler.removeCallbacksAndMessages(null);
        }
        cancelCountdown();
        // Dismisses a confirmation dialog that is still open, so it does not outlive the activity.
        if (confirmDialog != null) {
            confirmDialog.dismiss();

        }
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            // 100 is the code posted by both confirm callbacks in onKeyDown; the restart is given
            // the application context rather than this activity.
            case 100:
                UpdateHelper.delayedRestart(getApplicationContext());
                break;


            default:
                break;
        }
    }

}
