/*
 * Handles message type 10027 by storing the company, screen, tag and category names from the
 * screen info message. When the received direction or flip differs from the device's current
 * values, it saves the new values, republishes the message on the bus and schedules a reset. The
 * reset runs ResetConsumer on the main thread 500 ms later, and its subscription is kept in the
 * bus's subscription field. Other message types are ignored, and null is always returned.
 */
package app.playback;

import android.util.Log;

import app.api.Json;
import com.tools.logging.core.util.LogUtils;
import com.example.app.data.net.command.Message;
import app.net.command.handler.MessageHandler;
import app.net.command.message.ScreenInfoMessage;
import c.i.a.screen.ScreenHelper;
import app.storage.cleanup.PrefsStore;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public final class ScreenInfoHandler implements MessageHandler {
	public final MessageBus bus;

	public ScreenInfoHandler(MessageBus bus) {
		this.bus = bus;
	}

	@Override
	public final Message handle(Message message) {
		if (message.msgType == 10027) {
			ScreenInfoMessage screenInfoMessage = (ScreenInfoMessage) message;
			Log.i("kgzn_octopus", "屏幕信息：" + Json.toJson(screenInfoMessage));
			int currentDirection = ScreenHelper.InstanceHolder.instance.getScreenDirection();
			int currentRotation = ScreenHelper.InstanceHolder.instance.getScreenAngle();
			Log.i("kgzn_octopus", "currentScreenDirect ==== " + currentDirection);
			Log.i("kgzn_octopus", "currentRotation ==== " + currentRotation);
			PrefsStore.putString("persist_db", "company_name", screenInfoMessage.companyName);
			PrefsStore.putString("persist_db", "screen_name", screenInfoMessage.screenName);
			PrefsStore.putString("persist_db", "tag_name", screenInfoMessage.tagName);
			PrefsStore.putString("persist_db", "category_name", screenInfoMessage.categoryName);
			// The names are saved either way, but orientation is rewritten and published only if
			// direction or flip changed; matching values end the handling here.
			if (!(currentDirection == screenInfoMessage.direction && currentRotation == screenInfoMessage.flip)) {
				ScreenHelper.InstanceHolder.instance.saveScreenDirection(screenInfoMessage.direction);
				ScreenHelper.InstanceHolder.instance.saveScreenAngle(screenInfoMessage.flip);
				LogUtils.error("operate", "屏幕切换成功2：" + Json.toJson(screenInfoMessage));
				bus.publish(screenInfoMessage);
				Observable<String> changeObservable = Observable.just("change screen").delay(500L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread());
				Consumer consumer = new ResetConsumer(bus);
				// The new subscription overwrites whatever reference the bus held; nothing here
				// disposes the earlier one.
				bus.subscription = changeObservable.subscribe(consumer);
			}
		}
		return null;
	}
}
