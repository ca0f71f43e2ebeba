/*
 * Forwards message-board commands from the command channel to in-process LocalBroadcastManager
 * receivers. Type 10061 (a list) and type 10062 (a new message) are each serialized with
 * Json.toJson and sent as an Intent extra under their own action. Every type, handled or not,
 * returns null, so the handler never produces a reply message.
 */
package app.playback;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.api.Json;
import com.example.app.data.net.command.Message;
import app.net.command.handler.MessageHandler;
import app.net.command.message.LeavingMessageListMessage;
import app.net.command.message.NewLeavingMessageMessage;

import java.util.Objects;

public final class MessageBoardHandler implements MessageHandler {
    public final MessageBus bus;

    public MessageBoardHandler(MessageBus messageBus) {
        this.bus = messageBus;
    }

    @Override
    public final Message handle(Message message) {
        MessageBus messageBus = this.bus;
        Objects.requireNonNull(messageBus);
        int i = message.msgType;
        // msgType alone decides the cast, so a 10061 message of any other class throws
        // ClassCastException.
        if (i == 10061) {
            LeavingMessageListMessage messageBoardListMessage = (LeavingMessageListMessage) message;
            LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(messageBus.context);
            Intent intent = new Intent("receive_messageboard_show_list");
            intent.putExtra("show_mb_list", Json.toJson(messageBoardListMessage));
            broadcastManager.sendBroadcast(intent);
            return null;
        } else if (i != 10062) {
            return null;
        } else {
            NewLeavingMessageMessage messageBoardNewMessage = (NewLeavingMessageMessage) message;
            LocalBroadcastManager broadcastManager2 = LocalBroadcastManager.getInstance(messageBus.context);
            Intent intent2 = new Intent("receive_messageboard_new_message");
            intent2.putExtra("new_mb_msg", Json.toJson(messageBoardNewMessage));
            broadcastManager2.sendBroadcast(intent2);
            return null;
        }
    }
}
