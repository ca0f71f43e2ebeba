/*
 * Mutes the music stream and reports volume 0 on the shared bus. The volume is first set to index
 * 1 and then lowered one step, and the system volume UI is shown both times.
 */
package app.playback;

import android.media.AudioManager;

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
        this.audio.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 1, AudioManager.FLAG_SHOW_UI);
        this.audio.audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
        VolumeMessage volumeMessage = new VolumeMessage();
        volumeMessage.volume = 0;
        MessageBus.Holder.instance.publish(volumeMessage);
    }
}
