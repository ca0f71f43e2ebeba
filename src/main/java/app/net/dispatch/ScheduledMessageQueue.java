package app.net.dispatch;

import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import app.net.command.QueuedMessage;

/**
 * Holds messages ordered by due time; a ScheduleLoop thread passes each one to
 * dispatch() once it is due.
 *
 */
public abstract class ScheduledMessageQueue
{
	/*whether the schedule loop keeps running*/
	public boolean running;
	
	/*messages waiting for their due time*/
	public LinkedList<QueuedMessage> pending;
	
	/*monitor the schedule loop waits on*/
	public final Object lock;
	
	/*result of the schedule loop's last look at the queue head*/
	public final Slot slot;

	public ScheduledMessageQueue()
	{
		this.running = true;
		this.pending = new LinkedList<QueuedMessage>();
		this.lock = new Object();
		this.slot = new Slot();
	}

	/**
	 * Slot holds the message that is due, or how long to wait for the next one.
	 */
	public static class Slot
	{	
		public long delay;
		public QueuedMessage message;
	}
	
	/**
	 * enqueue () inserts a message before the first one that is due later and wakes the loop.
	 */
	public synchronized void enqueue(final QueuedMessage msg)
	{
		final ListIterator<QueuedMessage> i = this.pending.listIterator();

		while (i.hasNext())
		{
			// Strictly greater, so a message with the same due time goes after the ones already
			// queued, keeping their order.
			if (i.next().dueTime > msg.dueTime)
			{
				// Step back so add() inserts before the later message instead of after it.
				i.previous();
				i.add(msg);

				synchronized (this.lock)
				{
					// Wakes the schedule loop so it re-checks the head, which may now be due
					// sooner.
					this.slot.delay = 0;
					this.lock.notifyAll();
				}

				return;
			}
		}

		// Nothing is due later, so the message goes at the end; this also covers an empty queue.
		this.pending.add(msg);

		synchronized (this.lock)
		{
			this.slot.delay = 0;
			this.lock.notifyAll();
		}
	}

	/**
	 * drainTo () moves all pending messages into dst, if it is not null, and clears the queue.
	 */
	public synchronized void drainTo(final List<QueuedMessage> dst)
	{
		if (dst != null)
			dst.addAll(this.pending);

		this.pending.clear();
	}

	/**
	 * stop() stops the loop, drops the pending messages and wakes the loop.
	 */
	public void stop()
	{
		// Cleared before the wake-up, so the loop sees it stopped when it re-checks.
		this.running = false;
		this.drainTo(null);

		synchronized (this.lock)
		{
			this.lock.notifyAll();
		}
	}

	/**
	 * Called by the schedule loop for each message that is due.
	 */
	public abstract void dispatch(QueuedMessage msg);
}
