/*
 * Rx Action that finishes the given ScreenInfoActivity, then walks AppExitManager's activityStack
 * from its start and finishes only the first SettingActivity it meets.
 */
package app.flow;

import android.app.Activity;

import app.playback.AppExitManager;

import com.daltelin.panelnet.view.ScreenInfoActivity;
import com.daltelin.panelnet.view.SettingActivity;

import io.reactivex.functions.Action;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * 关闭当前屏幕信息页面，并关闭页面栈中的第一个设置页面
 */
public final class FinishSettingsAction implements Action {
    public final ScreenInfoActivity activity;

    public FinishSettingsAction(ScreenInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(activity);
        List<Activity> activities = AppExitManager.getInstance().activityStack;
        // finish only schedules teardown, so this page stays in the stack during the loop; being
        // no SettingActivity, it is passed over.
        activity.finish();
        // With a null stack only the screen-info page is finished.
        if (activities != null) {
            Iterator<Activity> it = activities.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Activity stacked = it.next();
                if (stacked instanceof SettingActivity) {
                    stacked.finish();
                    break;
                }
            }
        }
    }
}
