package app.playback;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.api.Json;
import app.api.model.Schedule;
import app.net.command.CommandMessage;
import app.net.command.handler.MessageHandler;
import app.net.command.message.PlayTaskMessage;
import app.net.command.message.PlayTaskUpdateMessage;

import java.util.Objects;

public final class PlayTaskBroadcast implements MessageHandler {
    public final MessageBus owner;

    public PlayTaskBroadcast(MessageBus messageBus) {
        this.owner = messageBus;
    }

    @Override // app.net.command.handler.MessageHandler
    public final CommandMessage handle(CommandMessage message) {
        MessageBus messageBus = this.owner;
        Objects.requireNonNull(messageBus);
        int i = message.type;
        Schedule schedule = i == 10050 ? ((PlayTaskMessage) message).data : i == 10051 ? ((PlayTaskUpdateMessage) message).data : null;
        if (schedule != null) {
            LocalBroadcastManager.getInstance(messageBus.context).sendBroadcast(new Intent("receive_play_task").putExtra("play_task_message", Json.toJson(schedule)));
            return null;
        }
        return null;
    }
}
