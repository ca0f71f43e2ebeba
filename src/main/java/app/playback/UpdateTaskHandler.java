/*
 * Turns an update-task command (10055) into a receive_update_task local broadcast with no extras,
 * so receivers learn only that an update is due. Any other type is ignored, and null is always
 * returned.
 */
package app.playback;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.app.data.net.command.Message;
import app.net.command.handler.MessageHandler;

import java.util.Objects;

public final class UpdateTaskHandler implements MessageHandler {
    public final MessageBus service;

    public UpdateTaskHandler(MessageBus messageBus) {
        this.service = messageBus;
    }

    @Override
    public final Message handle(Message message) {
        MessageBus messageBus = this.service;
        Objects.requireNonNull(messageBus);
        if (message.msgType == 10055) {
            LocalBroadcastManager.getInstance(messageBus.context).sendBroadcast(new Intent("receive_update_task"));
            return null;
        }
        return null;
    }
}
