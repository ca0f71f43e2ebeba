// Hands outgoing command envelopes to the command socket's writer.
package app.core.bus;

import com.example.app.data.net.command.PendingMessage;

public class EventBus {
    /**
     * Held as Object, so a caller needs a cast to reach Sender.send.
     */
    public Object sender;

    /**
     * Implemented by whatever writes a PendingMessage to the command socket.
     */
    public interface Sender {
        void send(PendingMessage message);
    }
}
