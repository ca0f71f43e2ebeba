/*
 * On message type 10020, stores the binding flag and the company, screen, tag and category names
 * from the bind message, and marks the app as bound. It then fills that same message with the
 * device's screen angle, direction and music volume and publishes it on the bus. Finally it brings
 * PlayTaskActivity to the front. Every other message type is passed over, and null is returned in
 * all cases.
 */
package app.playback;

import android.app.Activity;
import android.content.Intent;

import com.daltelin.panelnet.view.PlayTaskActivity;

import app.api.Json;
import app.core.AppConfig;
import com.tools.logging.core.util.LogUtils;
import com.example.app.data.net.command.Message;
import app.net.command.handler.MessageHandler;
import app.net.command.message.BindMessage;
import c.i.a.screen.ScreenHelper;
import app.storage.cleanup.PrefsStore;

public final class BindResultHandler implements MessageHandler {
	public final MessageBus bus;

	public BindResultHandler(MessageBus bus) {
		this.bus = bus;
	}

	@Override
	public final Message handle(Message message) {
		if (message.msgType == 10020) {
			// The cast assumes type 10020 always arrives as a BindMessage; any other class with
			// that type would throw ClassCastException.
			BindMessage bindMessage = (BindMessage) message;
			PrefsStore.putString("persist_db", "device_binded", "true");
			PrefsStore.putString("persist_db", "company_name", bindMessage.companyName);
			PrefsStore.putString("persist_db", "screen_name", bindMessage.screenName);
			PrefsStore.putString("persist_db", "tag_name", bindMessage.tagName);
			PrefsStore.putString("persist_db", "category_name", bindMessage.categoryName);
			AppConfig.bound = true;
			LogUtils.error("bindresult", "绑定成功，进入到播放页");
			// The foreground activity is read before the reply is published, and it is that
			// activity which is replaced below.
			Activity currentActivity = AppExitManager.getInstance().currentActivity;
			int angle = ScreenHelper.InstanceHolder.instance.getScreenAngle();
			int direction = ScreenHelper.InstanceHolder.instance.getScreenDirection();
			LogUtils.print("bindresult", "将屏幕信息返回给后台：flip = " + angle + " , direction = " + direction);
			// The reply reuses the incoming message object, so the received fields go back
			// unchanged alongside flip, direction and a volume in percent (0–100).
			bindMessage.flip = angle;
			bindMessage.direction = direction;
			bindMessage.volume = AudioVolumeController.InstanceHolder.instance.getVolume();
			LogUtils.error("bindresult", "返回消息给后台：" + Json.toJson(bindMessage));
			bus.publish(bindMessage);
			// Nothing is started when no activity is tracked or PlayTaskActivity is already in
			// front; otherwise PlayTaskActivity is launched from it and the old activity is
			// finished.
			if (!(currentActivity == null || currentActivity.getClass().getName().equals(PlayTaskActivity.class.getName()))) {
				currentActivity.startActivity(new Intent(currentActivity, PlayTaskActivity.class));
				currentActivity.finish();
			}
		}
		return null;
	}
}
