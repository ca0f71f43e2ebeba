/*
 * Timer callback on the startup screen that decides where the app goes once the route interval
 * reaches five ticks and StartupActivity is still the current activity. With no network, or
 * network but no socket, it starts PlayTaskActivity with a which_error_page extra and keeps the
 * timer running. With both connected and bindChecked set, it registers MessageBus handlers for
 * numeric command codes on the CommandSocket, publishes the screen direction and angle, starts the
 * playback or main page and TimerService, stops the timer and finishes the startup screen.
 */
package app.flow;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import app.core.AppConfig;
import com.panel.net.socket.CommandSocket;
import c.i.a.screen.ScreenHelper;
import app.core.util.AppInfo;
import app.net.command.message.ScreenInfoMessage;
import app.playback.AppExitManager;
import app.playback.MessageBus;

import com.tools.logging.core.util.LogUtils;

import com.daltelin.panelnet.MainActivity;
import com.daltelin.panelnet.service.TimerService;
import com.daltelin.panelnet.view.PlayTaskActivity;
import com.daltelin.panelnet.view.StartupActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Objects;

public final class StartupRouteConsumer implements Consumer {
    public final StartupActivity activity;

    public StartupRouteConsumer(StartupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        Integer count = (Integer) obj;
        Objects.requireNonNull(activity);
        // Counts 0 to 4 are ignored, so the first routing check runs at count 5, about five
        // seconds after the timer starts; each later tick checks again until the timer is
        // disposed.
        if (count.intValue() >= 5) {
            Activity currentActivity =
                    AppExitManager.getInstance().currentActivity;
            // Checked by exact class name: once another screen has resumed and become current,
            // ticks do nothing.
            if (currentActivity.getClass().getName().equals(StartupActivity.class.getName())) {
                Intent intent;
                // With networkConnected off, PlayTaskActivity opens with which_error_page 0; with
                // networkConnected on but not socketConnected, it opens with page 1.
                if (AppConfig.networkConnected) {
                    if (AppInfo.socketConnected) {
                        // When bindChecked is off, this tick does nothing and a later tick checks again.
                        if (AppConfig.bindChecked) {
                            MessageBus messageBus =
                                    MessageBus.Holder.instance;
                            Objects.requireNonNull(messageBus);
                            CommandSocket monitor =
                                    CommandSocket.getInstance();
                            // Each register call maps one numeric command code to a MessageBus
                            // handler; codes 10050 and 10051 share playTaskHandler, and 10061 and
                            // 10062 share messageBoardHandler. Registration happens only on the
                            // tick that goes on to finish the startup screen and dispose the
                            // timer.
                            monitor.register(10021, messageBus.volumeHandler, false,
                                    "octopus_control_dev");
                            monitor.register(10020,
                                    messageBus.bindHandler, false, "octopus_control_dev");
                            monitor.register(10024,
                                    messageBus.unbindHandler, false, "octopus_control_dev");
                            monitor.register(10050,
                                    messageBus.playTaskHandler, false, "octopus_control_dev");
                            monitor.register(10051,
                                    messageBus.playTaskHandler, false, "octopus_control_dev");
                            monitor.register(10023,
                                    messageBus.clearCacheHandler, false, "octopus_control_dev");
                            monitor.register(10022,
                                    messageBus.logUploadHandler, false, "octopus_control_dev");
                            monitor.register(10052,
                                    messageBus.stopTaskHandler, false, "octopus_control_dev");
                            monitor.register(10027,
                                    messageBus.screenInfoHandler, false, "octopus_control_dev");
                            monitor.register(10061,
                                    messageBus.messageBoardHandler, false, "octopus_control_dev");
                            monitor.register(10062,
                                    messageBus.messageBoardHandler, false, "octopus_control_dev");
                            monitor.register(10055,
                                    messageBus.updateTaskHandler, false, "octopus_control_dev");
                            monitor.register(10056,
                                    messageBus.serverStatusHandler, false, "octopus_control_dev");
                            // The current direction and rotation angle are read from ScreenHelper
                            // and published on the bus, the angle as flip and the direction as
                            // direction.
                            ScreenHelper screenHelper =
                                    ScreenHelper.InstanceHolder.instance;
                            int screenDirection =
                                    screenHelper.getScreenDirection();
                            int screenAngle =
                                    screenHelper.getScreenAngle();
                            Log.i("app_octopus", "当前屏幕方向 ==== " + screenDirection);
                            Log.i("app_octopus", "当前旋转角度 ==== " + screenAngle);
                            ScreenInfoMessage screenInfoMessage =
                                    new ScreenInfoMessage();
                            screenInfoMessage.flip = screenAngle;
                            screenInfoMessage.direction = screenDirection;
                            messageBus.publish(screenInfoMessage);
                            // bound opens the playback page; otherwise the main page opens.
                            if (AppConfig.bound) {
                                LogUtils.debug("app_octopus",
                                        "进入播放页面");
                                intent = new Intent(currentActivity, PlayTaskActivity.class);
                            } else {
                                LogUtils.debug("app_octopus",
                                        "进入主页");
                                intent = new Intent(currentActivity, MainActivity.class);
                            }
                            // The target starts from currentActivity and TimerService from the
                            // startup activity; the timer is disposed before currentActivity
                            // finishes, so no further tick routes again.
                            currentActivity.startActivity(intent);
                            activity.startService(new Intent(activity, TimerService.class));
                            Disposable disposable = activity.routeDisposable;
                            if (disposable != null && !disposable.isDisposed()) {
                                activity.routeDisposable.dispose();
                            }
                            currentActivity.finish();
                            return;
                        }
                        return;
                    }
                    intent = new Intent(currentActivity, PlayTaskActivity.class);
                    intent.putExtra("which_error_page", 1);
                } else {
                    intent = new Intent(currentActivity, PlayTaskActivity.class);
                    intent.putExtra("which_error_page", 0);
                }
                // This path leaves routeDisposable running; further ticks repeat the check while
                // StartupActivity stays current.
                currentActivity.startActivity(intent);
            }
        }
    }
}
