package app.net.dispatch;

import java.util.concurrent.LinkedBlockingQueue;

import app.net.command.QueuedMessage;

/**
 * Message queue with its own thread that hands queued messages to a listener.
 *
 */
public class ThreadedQueue
{
	/** Messages waiting to be handed to the listener */
	public final LinkedBlockingQueue<QueuedMessage> messages;

	public Thread thread;

	/** Receives the queued messages */
	public Callback listener;

	/**
	 * Whether the consumer thread keeps running.
	 */
	public boolean running;

	/**
	 * Starts a consumer thread that hands queued messages to the listener.
	 * see QueueConsumer.
	 */
	public ThreadedQueue(Callback listener)
	{
		// Set before the thread starts so the consumer loop does not exit at once.
		this.running = true;
		this.messages = new LinkedBlockingQueue<QueuedMessage>();
		this.thread = new Thread(new QueueConsumer(this));
		// The listener is assigned before start(), so the consumer thread sees it set.
		this.listener = listener;
		this.thread.start();
	}
}
