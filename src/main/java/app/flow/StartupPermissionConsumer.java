/*
 * Handles the runtime-permission result on the startup screen. When permission is denied it shows
 * a toast and finishes the activity. When granted on a device whose stored device_binded flag is
 * not true and before permissionRequested is set, it binds the rotation layout for the
 * orientation, focuses one button and wires the clicks. Otherwise it replaces any running route
 * timer with a one-second interval that StartupRouteConsumer acts on.
 */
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
        Boolean granted = (Boolean) obj;
        Objects.requireNonNull(activity);
        LogUtils.debug("app_octopus", "【获取权限结果：】" + granted);
        if (granted) {
            // Boolean.parseBoolean is true only for "true" in any case, so a missing key, read as
            // "false", or any other text counts as unbound.
            if (!Boolean.parseBoolean(PrefsStore.getString("persist_db", "device_binded",
                    "false")) && !activity.permissionRequested) {
                if (activity.isLandscape) {
                    activity.landRotationBinding =
                            (ActivityScreenRotationLandBinding) activity.bindLayout(R.layout.activity_screen_rotation_land);
                    activity.rotateButton = activity.landRotationBinding.mTvRotationDirection;
                    activity.nextButton = activity.landRotationBinding.mTvStart;
                } else {
                    activity.portRotationBinding =
                            (ActivityScreenRotationPortBinding) activity.bindLayout(R.layout.activity_screen_rotation_port);
                    activity.rotateButton = activity.portRotationBinding.mTvRotationDirection;
                    activity.nextButton = activity.portRotationBinding.mTvStart;
                }
                // The focus flag decides which of the two buttons takes focus; only one stays
                // focusable in touch mode.
                if (AppConfig.nextButtonFocused) {
                    activity.nextButton.setFocusableInTouchMode(true);
                    activity.rotateButton.setFocusableInTouchMode(false);
                    activity.nextButton.requestFocus();
                } else {
                    activity.nextButton.setFocusableInTouchMode(false);
                    activity.rotateButton.setFocusableInTouchMode(true);
                    activity.rotateButton.requestFocus();
                }
                // Returning here means no route timer starts on this path.
                activity.bindRotationClicks();
                return;
            }
            // Any earlier route timer is disposed first so two timers never route in parallel.
            Disposable disposable = activity.routeDisposable;
            if (disposable != null && !disposable.isDisposed()) {
                activity.routeDisposable.dispose();
            }
            // Counts 0, 1, 2 and so on, one per second from subscription, are mapped from Long to
            // Integer and routed on the main thread; the disposable is stored so a later result or
            // the router itself can stop it.
            activity.routeDisposable =
                    Observable.interval(0, 1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(LongToIntMapper.INSTANCE).subscribe(new StartupRouteConsumer(activity));
            return;
        }
        LogUtils.showToast(activity.getString(R.string.str_missing_permission));
        activity.finish();
    }
}
