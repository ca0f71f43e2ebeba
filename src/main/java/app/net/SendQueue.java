// Send queue of the command socket: a ThreadedQueue writes each message, one it could not write waits in a CallbackDispatcher until due.
package app.net;

import app.net.command.QueuedMessage;
import app.net.dispatch.Callback;
import app.net.dispatch.CallbackDispatcher;
import app.net.dispatch.ScheduledMessageQueue;
import app.net.dispatch.ThreadedQueue;

public class SendQueue {
    public final ThreadedQueue queue;
    public final ScheduledMessageQueue scheduledQueue;

    public SendQueue(Writer writer) {
        // The back-reference is set before queue exists, so deliver must not run until
        // construction has finished.
        writer.sendQueue = this;
        queue = new ThreadedQueue(writer);
        scheduledQueue = new CallbackDispatcher(writer);
    }

    public abstract static class Writer implements Callback {
        public SendQueue sendQueue;

        /** Writes the message; false hands it to the scheduled queue, to come back at its due time. */
        public abstract boolean handle(QueuedMessage msg);

        public void deliver(QueuedMessage msg) {
            // Puts the message back at the tail, behind anything already waiting to be written.
            sendQueue.queue.messages.offer(msg);
        }
    }
}
