/*
 * Turns schedule commands into a local broadcast. Launch (10050) and update (10051) messages each
 * carry a Schedule, sent as JSON under play_task_message on the receive_play_task action.
 * Receivers cannot tell the two types apart from the intent.
 */
package app.playback;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.api.Json;
import app.api.model.Schedule;
import com.example.app.data.net.command.Message;
import app.net.command.handler.MessageHandler;
import app.net.command.message.UpdateScheduleMessage;
import app.net.command.message.LaunchScheduleMessage;

import java.util.Objects;

public final class PlayTaskHandler implements MessageHandler {
    public final MessageBus owner;

    public PlayTaskHandler(MessageBus messageBus) {
        this.owner = messageBus;
    }

    @Override
    public final Message handle(Message message) {
        MessageBus messageBus = this.owner;
        Objects.requireNonNull(messageBus);
        int i = message.msgType;
        Schedule schedule = i == 10050 ? ((LaunchScheduleMessage) message).launch : i == 10051 ? ((UpdateScheduleMessage) message).launch : null;
        // Other types, or a null schedule, send nothing; null is returned either way.
        if (schedule != null) {
            LocalBroadcastManager.getInstance(messageBus.context).sendBroadcast(new Intent("receive_play_task").putExtra("play_task_message", Json.toJson(schedule)));
            return null;
        }
        return null;
    }
}
