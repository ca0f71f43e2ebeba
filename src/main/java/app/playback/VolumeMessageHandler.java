/*
 * Handles message type 10021 by forwarding its VolumeMessage to the bus's Android handler as what
 * = 1, delayed by 200 ms. The volume change therefore runs later on that handler's thread. Null is
 * returned for every message.
 */
package app.playback;

import android.os.Message;

import app.net.command.handler.MessageHandler;
import app.net.command.message.VolumeMessage;

public final class VolumeMessageHandler implements MessageHandler {
	public final MessageBus bus;

	public VolumeMessageHandler(MessageBus bus) {
		this.bus = bus;
	}

	@Override
	public final com.example.app.data.net.command.Message handle(com.example.app.data.net.command.Message message) {
		MessageBus messageBus = this.bus;
		if (message.msgType == 10021) {
			VolumeMessage volumeMessage = (VolumeMessage) message;
			// Message.obtain takes a pooled android.os.Message, which is a different class from
			// the command Message that handle receives.
			Message obtain = Message.obtain();
			obtain.what = 1;
			obtain.obj = volumeMessage;
			messageBus.handler.sendMessageDelayed(obtain, 200);
		}
		return null;
	}
}
