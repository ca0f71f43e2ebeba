package app.playback;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.net.command.CommandMessage;
import app.net.command.handler.MessageHandler;
import app.net.command.message.StopTaskMessage;

import java.util.Objects;

public final class StopTaskBroadcast implements MessageHandler {
    public final MessageBus service;

    public StopTaskBroadcast(MessageBus messageBus) {
        this.service = messageBus;
    }

    @Override // app.net.command.handler.MessageHandler
    public final CommandMessage handle(CommandMessage message) {
        MessageBus messageBus = this.service;
        Objects.requireNonNull(messageBus);
        if (message.type == 10052) {
            StopTaskMessage stopTaskMessage = (StopTaskMessage) message;
            LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(messageBus.context);
            Intent intent = new Intent("receive_stop_task");
            intent.putExtra("stop_task_id", stopTaskMessage.data);
            broadcastManager.sendBroadcast(intent);
            return null;
        }
        return null;
    }
}
