package app.playback;

import java.util.Objects;

import com.example.app.data.net.command.Message;
import app.net.command.handler.MessageHandler;
import app.update.LogManager;

public final class ClearCacheHandler implements MessageHandler {
    public final MessageBus bus;

    public ClearCacheHandler(MessageBus bus) {
        this.bus = bus;
    }

    @Override
    public Message handle(Message command) {
        Objects.requireNonNull(bus);
        // Reacts only to message type 10023. It always returns null, so no reply is sent.
        if (command.msgType == 10023) {
            LogManager logManager = LogManager.getInstance(bus.context);
            logManager.clearCache();
        }
        return null;
    }
}
