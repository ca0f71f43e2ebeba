/*
 * Forwards a stop-task command (10052) as a receive_stop_task local broadcast whose stop_task_id
 * extra is the message's id. Other types are ignored, and every call returns null.
 */
package app.playback;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.app.data.net.command.Message;
import app.net.command.handler.MessageHandler;
import app.net.command.message.StopTaskMessage;

import java.util.Objects;

public final class StopTaskHandler implements MessageHandler {
    public final MessageBus bus;

    public StopTaskHandler(MessageBus messageBus) {
        this.bus = messageBus;
    }

    @Override
    public final Message handle(Message message) {
        MessageBus messageBus = this.bus;
        Objects.requireNonNull(messageBus);
        if (message.msgType == 10052) {
            StopTaskMessage stopTaskMessage = (StopTaskMessage) message;
            // The broadcast stays inside this process; only receivers registered with
            // LocalBroadcastManager see it.
            LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(messageBus.context);
            Intent intent = new Intent("receive_stop_task");
            intent.putExtra("stop_task_id", stopTaskMessage.id);
            broadcastManager.sendBroadcast(intent);
            return null;
        }
        return null;
    }
}
