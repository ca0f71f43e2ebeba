package app.playback;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.api.Json;
import app.net.command.CommandMessage;
import app.net.command.handler.MessageHandler;
import app.net.command.message.MessageBoardListMessage;
import app.net.command.message.MessageBoardNewMessage;

import java.util.Objects;

public final class MessageBoardBroadcast implements MessageHandler {
    public final MessageBus service;

    public MessageBoardBroadcast(MessageBus messageBus) {
        this.service = messageBus;
    }

    @Override // app.net.command.handler.MessageHandler
    public final CommandMessage handle(CommandMessage message) {
        MessageBus messageBus = this.service;
        Objects.requireNonNull(messageBus);
        int i = message.type;
        if (i == 10061) {
            MessageBoardListMessage messageBoardListMessage = (MessageBoardListMessage) message;
            LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(messageBus.context);
            Intent intent = new Intent("receive_messageboard_show_list");
            intent.putExtra("show_mb_list", Json.toJson(messageBoardListMessage));
            broadcastManager.sendBroadcast(intent);
            return null;
        } else if (i != 10062) {
            return null;
        } else {
            MessageBoardNewMessage messageBoardNewMessage = (MessageBoardNewMessage) message;
            LocalBroadcastManager broadcastManager2 = LocalBroadcastManager.getInstance(messageBus.context);
            Intent intent2 = new Intent("receive_messageboard_new_message");
            intent2.putExtra("new_mb_msg", Json.toJson(messageBoardNewMessage));
            broadcastManager2.sendBroadcast(intent2);
            return null;
        }
    }
}
