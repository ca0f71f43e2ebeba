/*
 * Result callback for the screen-ID request made after unbinding. Failure shows a short toast
 * through the bus context. Success starts MainActivity from the stored activity and finishes that
 * activity.
 */
package app.playback;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.daltelin.panelnet.MainActivity;

public class ReturnToMainCallback implements PanelNetManager.ResultCallback {
    public final MessageBus bus;
    public final Activity activity;

    public ReturnToMainCallback(MessageBus messageBus, Activity activity) {
        this.bus = messageBus;
        this.activity = activity;
    }

    @Override
    public void onError() {
        Toast.makeText(this.bus.context, "获取屏幕ID失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object obj) {
        Activity activity = this.activity;
        // Nothing happens without an activity, or when it already is MainActivity, so the main
        // screen is not stacked on itself.
        if (activity == null || activity.getClass().getName().equals(MainActivity.class.getName())) {
            return;
        }
        this.activity.startActivity(new Intent(this.activity, MainActivity.class));
        this.activity.finish();
    }
}
