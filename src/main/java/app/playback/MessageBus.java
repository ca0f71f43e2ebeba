/*
 * Holds the command handlers, each built with this bus so they share its application context, and
 * processes volume commands on its SafeHandler. A volume command arrives as message 1 carrying a
 * VolumeMessage, and the level is applied through AudioVolumeController. A successful non-zero
 * change is answered by publishing the message back with the controller's volume reading. publish
 * wraps any command message and hands it to the CommandSocket event bus sender.
 */
package app.playback;

import android.content.Context;
import android.media.AudioManager;
import android.os.Message;
import android.util.Log;

import app.core.bus.EventBus;
import com.panel.net.socket.CommandSocket;
import app.core.util.AppInfo;
import com.example.app.data.net.command.PendingMessage;
import app.net.command.handler.MessageHandler;
import app.net.command.message.VolumeMessage;
import c.i.a.screen.SafeHandler;
import app.text.StringHelper;
import com.tools.logging.core.util.LogUtils;
import io.reactivex.disposables.Disposable;

import java.util.Objects;

public class MessageBus implements SafeHandler.MessageListener {
    public Context context;
    public SafeHandler handler;

    /**
     * Disposed by ResetConsumer after it calls delayedRestart.
     */
    public Disposable subscription;
    public final MessageHandler volumeHandler = new VolumeMessageHandler(this);
    public final MessageHandler bindHandler = new BindResultHandler(this);
    public final MessageHandler unbindHandler = new UnbindMessageHandler(this);
    public final MessageHandler playTaskHandler = new PlayTaskHandler(this);
    public final MessageHandler clearCacheHandler = new ClearCacheHandler(this);
    public final MessageHandler logUploadHandler = new LogUploadHandler(this);
    public final MessageHandler stopTaskHandler = new StopTaskHandler(this);
    public final MessageHandler screenInfoHandler = new ScreenInfoHandler(this);
    public final MessageHandler messageBoardHandler = new MessageBoardHandler(this);
    public final MessageHandler updateTaskHandler = new UpdateTaskHandler(this);
    public final MessageHandler serverStatusHandler = new ServerStatusHandler(this);

    public MessageBus(){
        this.context= AppInfo.appContext;
        this.handler=new SafeHandler(this);
    }

    /**
     * The JVM builds the instance once, on first access to Holder, under class-init locking. The
     * constructor reads AppInfo.appContext at that moment, so a context set later is not picked
     * up.
     */
    public static class Holder {
        public static final MessageBus instance=new MessageBus();
    }

    @Override
    public void onMessage(Message msg) {
        int what = msg.what;
        // Only code 1 is handled; any other code is ignored.
        if(what==1){//音量调整
            VolumeMessage volume=(VolumeMessage) msg.obj;
            LogUtils.debug("kgzn_octopus", StringHelper.newBuilder("接收到音量：").append(volume.volume).toString());
            AudioVolumeController controller = AudioVolumeController.InstanceHolder.instance;
            int level = volume.volume;
            Objects.requireNonNull(controller);
            boolean adjusted=false;
            // Levels 1 to 100 are scaled from percent to STREAM_MUSIC with the system volume UI
            // shown. Level 0 mutes on a separate thread unless already zero. Any other level
            // leaves adjusted false.
            if (level > 0 && level <= 100) {
                try {
                    AudioManager audioManager = controller.audioManager;
                    if (audioManager != null) {
                        // Percent to stream index, using an int product then a float divide. Level
                        // 40 with max 15 gives round(600/100f) = 6, and level 1 gives round(0.15)
                        // = 0.
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.round(level * audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 100f), AudioManager.FLAG_SHOW_UI);
                        adjusted = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (level == 0) {
                if (controller.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
                    adjusted = true;
                } else {
                    // lower the volume to zero on a background thread
                    try {
                        new Thread(new MuteVolumeRunnable(controller)).start();
                        adjusted = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            Log.i("kgzn_octopus", "音量调节结果："+adjusted);
            // Level 0 is never echoed back, even on success. For other levels the reply carries
            // the controller's getVolume() reading, not the requested percent.
            if(adjusted&&volume.volume!=0){
                volume.volume= AudioVolumeController.InstanceHolder.instance.getVolume();
                publish(volume);
            }
        }
    }

    public void publish(com.example.app.data.net.command.Message message){
        // Wraps the message in a PendingMessage and sends it through the CommandSocket event
        // bus.
        EventBus eventBus = CommandSocket.getInstance().eventBus;
        PendingMessage envelope = new PendingMessage<>(message);
        ((EventBus.Sender) eventBus.sender).send(envelope);
    }
}
