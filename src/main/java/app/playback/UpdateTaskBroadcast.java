package app.playback;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.net.command.CommandMessage;
import app.net.command.handler.MessageHandler;

import java.util.Objects;

public final class UpdateTaskBroadcast implements MessageHandler {
    public final MessageBus service;

    public UpdateTaskBroadcast(MessageBus messageBus) {
        this.service = messageBus;
    }

    @Override // app.net.command.handler.MessageHandler
    public final CommandMessage handle(CommandMessage message) {
        MessageBus messageBus = this.service;
        Objects.requireNonNull(messageBus);
        if (message.type == 10055) {
            LocalBroadcastManager.getInstance(messageBus.context).sendBroadcast(new Intent("receive_update_task"));
            return null;
        }
        return null;
    }
}
