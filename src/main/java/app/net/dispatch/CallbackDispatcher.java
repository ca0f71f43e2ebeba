package app.net.dispatch;

import app.net.SendQueue.Writer;
import app.net.command.QueuedMessage;

/**
 * Scheduled queue that hands each due message to the handler unless it is marked busy,
 * pausing 50 ms after each one.
 *
 */public class CallbackDispatcher extends ScheduledMessageQueue
{
	public final Callback listener;

	public CallbackDispatcher(Callback listener)
	{
		this.listener = listener;
		new Thread(new ScheduleLoop(this)).start();
	}

	@Override
    public void dispatch(final QueuedMessage msg)
	{
		// Any busy count above zero skips delivery; zero or negative delivers.
		final boolean isBusy = msg.busy > 0;

		if(!isBusy){
			((Writer) listener).deliver(msg);
		}
		try
			{
				// The pause runs whether or not the message was delivered, so skipped messages are
				// also spaced 50 ms apart.
				Thread.sleep(50);
			}
			catch (InterruptedException ex){}
		
	}
}
