package app.flow;

import app.core.AppConfig;
import app.databinding.ActivityScreenRotationPortBinding;
import app.databinding.ActivityScreenRotationLandBinding;
import app.storage.cleanup.PrefsStore;

import com.tools.logging.core.util.LogUtils;

import com.daltelin.panelnet.R;
import com.daltelin.panelnet.view.StartupActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class StartupPermissionConsumer implements Consumer {

    public final StartupActivity activity;
    public StartupPermissionConsumer(StartupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj)
    {
        StartupActivity startupActivity = this.activity;
        Boolean granted = (Boolean) obj;
        Objects.requireNonNull(startupActivity);
        // Denied permission shows a toast and finishes the startup page.
        LogUtils.debug("app_octopus", "【获取权限结果：】" + granted);
        if (granted) {
            // An unbound device that has not yet requested permission gets the rotation layout
            // chosen by orientation; otherwise it goes straight to routing.
            if (!Boolean.parseBoolean(PrefsStore.getString("persist_db", "device_binded",
                    "false")) && !startupActivity.permissionRequested) {
                if (startupActivity.isLandscape) {
                    startupActivity.landRotationBinding =
                            (ActivityScreenRotationLandBinding) startupActivity.bindLayout(R.layout.activity_screen_rotation_land);
                    startupActivity.rotateButton = startupActivity.landRotationBinding.mTvRotationDirection;
                    startupActivity.nextButton = startupActivity.landRotationBinding.mTvStart;
                } else {
                    startupActivity.portRotationBinding =
                            (ActivityScreenRotationPortBinding) startupActivity.bindLayout(R.layout.activity_screen_rotation_port);
                    startupActivity.rotateButton = startupActivity.portRotationBinding.mTvRotationDirection;
                    startupActivity.nextButton = startupActivity.portRotationBinding.mTvStart;
                }
                // The focus flag decides which of the two buttons takes focus; only one stays
                // focusable in touch mode.
                if (AppConfig.nextButtonFocused) {
                    startupActivity.nextButton.setFocusableInTouchMode(true);
                    startupActivity.rotateButton.setFocusableInTouchMode(false);
                    startupActivity.nextButton.requestFocus();
                } else {
                    startupActivity.nextButton.setFocusableInTouchMode(false);
                    startupActivity.rotateButton.setFocusableInTouchMode(true);
                    startupActivity.rotateButton.requestFocus();
                }
                startupActivity.bindRotationClicks();
                return;
            }
            // Any earlier route timer is disposed first so two timers never route in parallel.
            Disposable disposable = startupActivity.routeDisposable;
            if (disposable != null && !disposable.isDisposed()) {
                startupActivity.routeDisposable.dispose();
            }
            // The timer ticks every second from 0 on a background scheduler and is observed on the
            // main thread; the route step acts from count 5 on.
            startupActivity.routeDisposable =
                    Observable.interval(0, 1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(LongToIntMapper.INSTANCE).subscribe(new StartupRouteConsumer(startupActivity));
            return;
        }
        LogUtils.showToast(startupActivity.getString(R.string.str_missing_permission));
        startupActivity.finish();
    }
}
