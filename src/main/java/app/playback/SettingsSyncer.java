/*
 * A callback that builds a BindMessage from the screen helper's angle and direction and the audio
 * controller's volume, then publishes it on the shared MessageBus. Its argument is ignored.
 * BindCheckMapper posts it once a device is recorded as bound.
 */
package app.playback;

import app.core.util.ThreadDispatch;
import app.net.command.message.BindMessage;
import c.i.a.screen.ScreenHelper;

/**
 * 向服务器发送屏幕角度、方向和音量
 */
public final class SettingsSyncer implements ThreadDispatch.Callback {
    public static final SettingsSyncer INSTANCE = new SettingsSyncer();

    @Override
    public void accept(Object obj) {
        // Reports the current angle, direction and volume after binding, sent from the main
        // thread.
        BindMessage bindMessage = new BindMessage();
        ScreenHelper screenHelper = ScreenHelper.InstanceHolder.instance;
        int screenAngle = screenHelper.getScreenAngle();
        int screenDirection = screenHelper.getScreenDirection();
        int volume = AudioVolumeController.InstanceHolder.instance.getVolume();
        // The screen angle goes into the flip field.
        bindMessage.flip = screenAngle;
        bindMessage.direction = screenDirection;
        bindMessage.volume = volume;
        MessageBus.Holder.instance.publish(bindMessage);
    }
}
