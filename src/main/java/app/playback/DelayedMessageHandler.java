package app.playback;

import android.os.Message;

import app.net.command.Message3;
import app.net.command.handler.MessageHandler;
import app.net.command.message.VolumeMessage;

/**
 * Defers volume messages (command 10021) by 200 ms to the bus handler as what = 1; other commands
 * are ignored.
 */
public final class DelayedMessageHandler implements MessageHandler {
	public final MessageBus bus;

	public DelayedMessageHandler(MessageBus bus) {
		this.bus = bus;
	}

	@Override
	public final Message3 handle(Message3 message) {
		MessageBus aState = this.bus;
		if (message.command == 10021) {
			VolumeMessage volumeMessage = (VolumeMessage) message;
			Message obtain = Message.obtain();
			obtain.what = 1;
			obtain.obj = volumeMessage;
			aState.handler.sendMessageDelayed(obtain, 200);
		}
		return null;
	}
}
