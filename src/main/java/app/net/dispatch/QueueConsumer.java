package app.net.dispatch;

import app.net.SendQueue.Writer;
import app.net.command.QueuedMessage;

/**
 * Background loop that takes queued messages and hands them to the queue's handler.
 * Messages the handler does not take are passed on to its scheduled queue, if there is one.
 */
final class QueueConsumer implements Runnable
{
	private final ThreadedQueue queue;

	@Override
	public final void run()
	{
		while (queue.running)
		{
			QueuedMessage msg = null;

			try
			{
				msg = queue.messages.take();
			}
			catch (final InterruptedException e)
			{
			}

			// Checked after take() returns or is interrupted, so a stop is seen before the message
			// is handled.
			if (!queue.running)
				break;

			// nothing taken: try again right away
			if (msg == null)
				continue;

			if (!((Writer) queue.listener).handle(msg))
			{
				final ScheduledMessageQueue scheduled = ((Writer) queue.listener).sendQueue.scheduledQueue;
				if (scheduled != null)
					scheduled.enqueue(msg);
			}

			try
			{
				// Pauses 50 ms after each message, which caps handling at about 20 messages a
				// second.
				Thread.sleep(50);
			}
			catch (final InterruptedException e)
			{
			}
		}
	}

	QueueConsumer(final ThreadedQueue queue)
	{
		this.queue = queue;
	}
}
