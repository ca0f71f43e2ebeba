/*
 * Shows device and screen details and runs FinishSettingsAction once 10 seconds pass without
 * input. onCreate maps the landscape or portrait binding's views onto shared TextView fields.
 * onResume fills those fields from AppInfo, the persist_db preference store and DeviceInfo, then
 * starts the countdown. Every key or touch event that reaches the activity cancels the countdown
 * and starts a new one. The countdown is a take-limited RxJava interval; cancelCountdown disposes
 * it when restarting and in onDestroy.
 */
package com.daltelin.panelnet.view;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.storage.cleanup.PrefsStore;
import app.core.DeviceInfo;
import app.core.AppConfig;
import app.core.util.AppInfo;
import app.databinding.ActivityScreenInfoLandBinding;
import app.databinding.ActivityScreenInfoPortBinding;
import app.flow.BaseActivity;
import app.flow.FinishSettingsAction;

import com.daltelin.panelnet.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class ScreenInfoActivity extends BaseActivity {

    /**
     * The row that gets focus in onResume, so key presses go to the activity from the first frame.
     */
    public ConstraintLayout screenIdRow;
    public ActivityScreenInfoPortBinding portBinding;
    public ActivityScreenInfoLandBinding landBinding;// 横屏绑定

    public TextView macAddressText;
    public TextView ipAddressText;
    public TextView resolutionText;
    public TextView androidVersionText;
    public TextView memoryText;
    public TextView storageText;
    public TextView screenIdText;
    public TextView screenNameText;
    public TextView companyNameText;
    public TextView administratorText;
    public TextView screenCategoryText;
    public TextView tagNameText;
    public TextView categoryNameText;
    public TextView screenTypeText;

    /**
     * Holds the running countdown so cancelCountdown can stop it before a new one starts.
     */
    public Disposable countdownDisposable;// 定时任务
    public Observable<Long> countdownObservable;// 定时任务

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isLandscape) {
            landBinding = bindLayout(R.layout.activity_screen_info_land);
            macAddressText = landBinding.tvMacAddressContent;
            ipAddressText = landBinding.tvIpAddressContent;
            resolutionText = landBinding.tvResolutionContent;
            memoryText = landBinding.tvRunMemoryContent;
            storageText = landBinding.tvStorageContent;
            androidVersionText = landBinding.tvOsVersionContent;
            screenIdText = landBinding.tvScreenIdContent;
            screenNameText = landBinding.tvScreenNameContent;
            tagNameText = landBinding.tvScreenLabelContent;
            categoryNameText = landBinding.tvScreenGroupContent;
            screenTypeText = landBinding.tvScreenTypeContent;
            companyNameText = landBinding.tvEnterpriseContent;
            administratorText = landBinding.tvAdministratorContent;
            screenCategoryText = landBinding.tvScreenCategoryContent;
            screenIdRow = landBinding.btnScreenId;
        } else {
            portBinding = bindLayout(R.layout.activity_screen_info_port);
            macAddressText = portBinding.tvMacAddressContent;
            ipAddressText = portBinding.tvIpAddressContent;
            resolutionText = portBinding.tvResolutionContent;
            memoryText = portBinding.tvRunMemoryContent;
            storageText = portBinding.tvStorageContent;
            androidVersionText = portBinding.tvOsVersionContent;
            screenIdText = portBinding.tvScreenIdContent;
            screenNameText = portBinding.tvScreenNameContent;
            tagNameText = portBinding.tvScreenLabelContent;
            categoryNameText = portBinding.tvScreenGroupContent;
            screenTypeText = portBinding.tvScreenTypeContent;
            companyNameText = portBinding.tvEnterpriseContent;
            administratorText = portBinding.tvAdministratorContent;
            screenCategoryText = portBinding.tvScreenCategoryContent;
            screenIdRow = portBinding.btnScreenId;

            // Only the portrait layout resizes its scroll view, to the display height minus 408
            // pixels; a 1920-pixel-high display gives 1512.
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            int height = displayMetrics.heightPixels;
            ScrollView scrollView = portBinding.scrollView;
            ViewGroup.LayoutParams layoutParams = scrollView.getLayoutParams();
            layoutParams.height = height - 408;
            scrollView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Giving the row focus lets key events reach dispatchKeyEvent, which resets the
        // countdown.
        screenIdRow.requestFocus();
        // The screen id is shown whether or not the device is bound; only the fields below depend
        // on AppConfig.bound.
        screenIdText.setText(AppInfo.screenId);
        // Screen, company, admin, category and tag details come from the "persist_db" store only
        // when AppConfig.bound is set; otherwise those fields keep their layout text.
        if (AppConfig.bound) {
            // An empty default means a missing key and a stored empty string both show the unset
            // text.
            String screenName = PrefsStore.getString("persist_db", "screen_name", "");
            if (!TextUtils.isEmpty(screenName)) {
                screenNameText.setText(screenName);
            } else {
                screenNameText.setText(getString(R.string.str_screen_unsetting));
            }
            String companyName = PrefsStore.getString("persist_db", "company_name", "");
            if (!TextUtils.isEmpty(companyName)) {
                companyNameText.setText(companyName);
            } else {
                companyNameText.setText(getString(R.string.str_screen_unsetting));
            }
            String administrator = PrefsStore.getString("persist_db", "administrator", "");
            if (!TextUtils.isEmpty(administrator)) {
                administratorText.setText(administrator);
            } else {
                administratorText.setText(getString(R.string.str_screen_unsetting));
            }
            String screenCategory = PrefsStore.getString("persist_db", "screen_category", "");
            if (!TextUtils.isEmpty(screenCategory)) {
                // Only the exact string "true" shows the exclusive-screen label; any other
                // non-empty value, such as "false", shows the normal-screen label.
                screenCategoryText.setText(getString(screenCategory.equals("true") ? R.string.str_exclusive_screen : R.string.str_normal_screen));
            } else {
                screenCategoryText.setText(getString(R.string.str_screen_unsetting));
            }
            String tagName = PrefsStore.getString("persist_db", "tag_name", "");
            Log.d("sample_panel", "tagName = " + tagName);
            if (!TextUtils.isEmpty(tagName)) {
                tagNameText.setText(tagName);
            } else {
                tagNameText.setText(getString(R.string.str_screen_unsetting));
            }
            String categoryName = PrefsStore.getString("persist_db", "category_name", "");
            if (!TextUtils.isEmpty(categoryName)) {
                categoryNameText.setText(categoryName);
            } else {
                categoryNameText.setText(getString(R.string.str_screen_unsetting));
            }
            // This key has a non-empty default, so the unset text appears only when an empty
            // string is actually stored.
            String screenType = PrefsStore.getString("persist_db", "screen_type", "单屏");
            if (!TextUtils.isEmpty(screenType)) {
                screenTypeText.setText(screenType);
            } else {
                screenTypeText.setText(getString(R.string.str_screen_unsetting));
            }
        }
        // Device values are read again on every resume, so changes made while the page was paused
        // appear when it returns.
        macAddressText.setText(DeviceInfo.getMacAddress());
        ipAddressText.setText(DeviceInfo.getIpAddress(getApplicationContext()));
        resolutionText.setText(DeviceInfo.getScreenResolution(getApplicationContext()));
        memoryText.setText(DeviceInfo.getUsedMemory(getApplicationContext()) + "/" + DeviceInfo.getTotalMemory(getApplicationContext()));
        storageText.setText(DeviceInfo.getUsedStorage() + "/" + DeviceInfo.getTotalStorage());
        androidVersionText.setText("Android " + Build.VERSION.RELEASE);
        // Cancelling before starting leaves one active countdown when the page resumes while an
        // earlier one is still running.
        cancelCountdown();
        startCountdown(10);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelCountdown();
    }

    @Override
    public void loadData() {
        if (isLandscape) {
            landBinding.setViewModel(viewModel);
        } else {
            portBinding.setViewModel(viewModel);
        }
    }

    /**
     * The interval starts at once and ticks every second; take(timeoutSeconds) limits it to that many
     * ticks, and on completion FinishSettingsAction runs. Example: 10 gives about 10 seconds.
     */
    public void startCountdown(int timeoutSeconds) {
        // The interval is created once and reused; it is reset to null only when cancelCountdown
        // disposes a live subscription.
        if (countdownObservable == null) {
            countdownObservable = Observable.interval(0, 1, TimeUnit.SECONDS);
        }
        // The first tick comes at 0 seconds, so take(10) completes on the tenth tick at about 9
        // seconds, and then FinishSettingsAction runs on the main thread.
        countdownDisposable = countdownObservable.take(timeoutSeconds).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                doOnComplete(new FinishSettingsAction(this)).subscribe();
    }

    /**
     * If the disposable is null or already disposed, both fields are kept, and startCountdown
     * reuses the stored interval.
     */
    public void cancelCountdown() {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
            countdownDisposable = null;
            countdownObservable = null;
        }
    }


    /**
     * Every key event, presses and releases alike, restarts the 10-second countdown before normal
     * dispatch, so the timeout counts from the last input.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Log.d("TAG", "resetCountDownTime: ");
        cancelCountdown();
        startCountdown(10);
        return super.dispatchKeyEvent(event);
    }

    /**
     * Touches reset the countdown the same way key events do, so touch input also keeps the page
     * open.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Log.d("TAG", "resetCountDownTime: ");
        cancelCountdown();
        startCountdown(10);
        return super.dispatchTouchEvent(ev);
    }
}
