package app.net.dispatch;

import java.util.Objects;

import app.net.command.QueuedMessage;

/**
 * Scheduled queue that drops each due message, pausing 50 ms after each one.
 *
 */
public class ThrottledDispatcher extends ScheduledMessageQueue
{
	/** Callback given at construction */
	public Callback listener;

	public ThrottledDispatcher(final Callback listener)
	{
		this.listener = listener;
		new Thread(new ScheduleLoop(this)).start();
	}

	@Override
    public void dispatch(final QueuedMessage msg)
	{
		// Throws on a null message; otherwise the message is dropped without being handed on.
		Objects.requireNonNull(msg);
		try
			{
				// The 50 ms pause holds back the schedule loop, since dispatch runs on its thread.
				Thread.sleep(50);
			}
			catch (InterruptedException ex){}
		
	}
}
