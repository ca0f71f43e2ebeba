package app.playback;

import java.util.Objects;

import com.example.app.data.net.command.Message;
import app.net.command.handler.MessageHandler;
import app.update.LogManager;

/**
 * Returns no reply message for any type. owner.context is read only when a 10022 arrives.
 */
public final class LogUploadHandler implements MessageHandler {
    public final MessageBus owner;

    public LogUploadHandler(MessageBus owner) {
        this.owner = owner;
    }

    @Override
    public Message handle(Message command) {
        MessageBus owner = this.owner;
        // Throws NullPointerException when built without a bus, before any type check.
        Objects.requireNonNull(owner);
        // Reacts only to message type 10022, which uploads logs with a null argument. It always
        // returns null.
        if (command.msgType == 10022) {
            LogManager logManager = LogManager.getInstance(owner.context);
            logManager.uploadLog(null);
        }
        return null;
    }
}
