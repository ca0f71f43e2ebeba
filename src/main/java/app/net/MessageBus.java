// Send queue of the command socket: a ThreadedQueue writes each message, one it could not write waits in a CallbackDispatcher until due.
package app.net;

import app.net.command.QueuedMessage;
import app.net.dispatch.Callback;
import app.net.dispatch.CallbackDispatcher;
import app.net.dispatch.ScheduledMessageQueue;
import app.net.dispatch.ThreadedQueue;

public class MessageBus {
    public final ThreadedQueue queue;
    public final ScheduledMessageQueue scheduledQueue;

    public MessageBus(MessageHandler handler) {
        handler.bus = this;
        queue = new ThreadedQueue(handler);
        scheduledQueue = new CallbackDispatcher(handler);
    }

    public abstract static class MessageHandler implements Callback {
        public MessageBus bus;

        /** Writes the message; false hands it to the scheduled queue, to come back at its due time. */
        public abstract boolean handle(QueuedMessage msg);

        public void deliver(QueuedMessage msg) {
            bus.queue.messages.offer(msg);
        }
    }
}
