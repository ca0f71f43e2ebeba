package app.playback;

import com.tools.logging.core.util.LogUtils;
import app.net.command.message.VolumeMessage;

public class MuteVolumeRunnable implements Runnable {
    public final AudioVolumeController audio;

    public MuteVolumeRunnable(AudioVolumeController audio) {
        this.audio = audio;
    }

    @Override
    public void run() {
        LogUtils.error("kgzn_octopus", "音量调节结果：静音");
        // Stream 3 is the music stream
        this.audio.audioManager.setStreamVolume(3, 1, 1);
        this.audio.audioManager.adjustStreamVolume(3, -1, 1);
        VolumeMessage volumeMessage = new VolumeMessage();
        volumeMessage.volume = 0;
        MessageBus.Holder.instance.publish(volumeMessage);
    }
}
