package app.playback;

import android.content.Context;
import android.media.AudioManager;

import app.core.AppConfig;

public class AudioVolumeController {
    public Context context = AppConfig.appContext;
    public final AudioManager audioManager = ((AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE));

    public static class InstanceHolder {
        public static final AudioVolumeController instance = new AudioVolumeController();
    }

    /**
     * Returns the music stream volume in percent of its maximum, or 0 when there is no
     * AudioManager or the query throws.
     */
    public int getVolume() {
        int volume = 0;
        try {
            AudioManager manager = this.audioManager;
            if (manager != null) {
                volume = Math.round(manager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100f / manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            }
            return volume;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}
