package app.playback;

import java.util.Objects;

import app.net.command.Message3;
import app.net.command.handler.MessageHandler;
import app.update.LogManager;

public final class ClearDataHandler implements MessageHandler {
    public final MessageBus owner;

    public ClearDataHandler(MessageBus owner) {
        this.owner = owner;
    }

    @Override
    public Message3 handle(Message3 command) {
        MessageBus owner = this.owner;
        Objects.requireNonNull(owner);
        // Reacts only to command code 10022, which uploads logs with a null argument. It always
        // returns null.
        if (command.code == 10022) {
            LogManager logManager = LogManager.getInstance(owner.context);
            logManager.uploadLog(null);
        }
        return null;
    }
}
