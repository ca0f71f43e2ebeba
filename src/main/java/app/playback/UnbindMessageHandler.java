/*
 * On an unbind command (10024), clears the stored screen ID, persists device_binded as false and
 * clears AppConfig.bound. It then asks PanelNetManager for a new screen ID, passing a
 * ReturnToMainCallback that sends the current activity back to MainActivity on success.
 */
package app.playback;

import android.app.Activity;
import android.util.Log;

import app.core.AppConfig;
import app.core.util.AppInfo;
import com.example.app.data.net.command.Message;
import app.net.command.handler.MessageHandler;
import app.storage.cleanup.PrefsStore;

import java.util.Objects;

public final class UnbindMessageHandler implements MessageHandler {
    public final MessageBus bus;

    public UnbindMessageHandler(MessageBus messageBus) {
        this.bus = messageBus;
    }

    @Override
    public final Message handle(Message message) {
        Objects.requireNonNull(bus);
        if (message.msgType == 10024) {
            Log.e("kgzn_octopus", "设备解除绑定，返回主界面");
            AppInfo.screenId = "";
            PrefsStore.putString("persist_db", "device_binded", "false");
            AppConfig.bound = false;
            // Read when the command is handled and may be null, in which case a success navigates
            // nowhere.
            Activity activity = AppExitManager.getInstance().currentActivity;
            PanelNetManager.getInstance(bus.context.getApplicationContext()).requestScreenId(new ReturnToMainCallback(bus, activity));
            return null;
        }
        return null;
    }
}
