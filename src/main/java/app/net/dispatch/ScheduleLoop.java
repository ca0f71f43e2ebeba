package app.net.dispatch;

import android.os.SystemClock;

import app.net.command.QueuedMessage;

/**
 * Loop that waits until the first pending message is due, removes it from the pending
 * queue and dispatches it.
 */
final class ScheduleLoop implements Runnable
{
	private final ScheduledMessageQueue owner;

	@Override
	public final void run()
	{
		while (owner.running)
		{
			final ScheduledMessageQueue.Slot slot;
			// Peek and removal happen under the queue's monitor, so enqueue() cannot insert
			// between them.
			synchronized (owner)
			{
				final QueuedMessage head = owner.pending.peek();
				if (head == null)
				{
					slot = owner.slot;
					slot.message = null;
					// With an empty queue the loop waits until enqueue() or stop() notifies the
					// lock.
					slot.delay = Long.MAX_VALUE;
				}
				else
				{
					// Delay until the head is due; zero or negative means it is due now.
					final long delay = head.dueTime - SystemClock.uptimeMillis();

					if (delay <= 0)
					{
						slot = owner.slot;
						slot.message = head;
						slot.delay = 0;
						owner.pending.removeFirst();
					}
					else
					{
						slot = owner.slot;
						slot.message = null;
						slot.delay = delay;
					}
				}
			}

			final QueuedMessage msg = slot.message;
			if (msg != null)
			{
				// Dispatch runs outside the queue's monitor, so enqueue() is not blocked while a
				// message is handled.
				owner.dispatch(msg);
				continue;
			}

			synchronized (owner.lock)
			{
				try
				{
					// Waits at most until the head is due; a notify from enqueue() wakes it early
					// to re-check the head.
					// The wait is skipped once enqueue() has set a zero delay (it came before the
					// wait) or stop() has run.
					if (slot.delay > 0 && owner.running)
						owner.lock.wait(slot.delay);
				}
				catch (final InterruptedException e)
				{
					e.printStackTrace();
				}
			}

			if (!owner.running)
				break;
		}
	}

	ScheduleLoop(ScheduledMessageQueue owner)
	{
		this.owner = owner;
	}
}
