// An outgoing command in the socket's send queue; the scheduled queue orders it by due time.
package app.net.command;

import com.example.app.data.net.command.PendingMessage;

public class QueuedMessage {
    /**
     * The scheduled queue holds the message until this time, then returns it.
     */
    public long dueTime;
    public int busy;
    public final PendingMessage pending;

    public QueuedMessage(PendingMessage pending) {
        this.pending = pending;
    }
}
