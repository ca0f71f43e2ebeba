// Send queue of the command socket: a ThreadedQueue writes each message, one it could not write waits in a CallbackDispatcher until due.
package app.net;

import app.net.command.Message2;
import app.net.dispatch.Callback;
import app.net.dispatch.CallbackDispatcher;
import app.net.dispatch.ScheduledMessageQueue;
import app.net.dispatch.ThreadedQueue;

public class MessageBus {
    public final ThreadedQueue queue;
    public final ScheduledMessageQueue scheduledQueue;

    public MessageBus(MessageHandler handler) {
        handler.outer = this;
        queue = new ThreadedQueue(handler);
        scheduledQueue = new CallbackDispatcher(handler);
    }

    public abstract static class MessageHandler implements Callback {
        public MessageBus outer;

        /** Writes the message; false hands it to the scheduled queue, to come back at its due time. */
        public abstract boolean handle(Message2 msg);

        public void deliver(Message2 msg) {
            outer.queue.messages.offer(msg);
        }
    }
}
