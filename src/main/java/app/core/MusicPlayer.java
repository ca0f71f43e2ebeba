/*
 * A lazily created singleton that holds an optional MediaPlayer. releaseMusic stops, resets and
 * releases it only while playing is true, then clears both fields.
 */
package app.core;

import android.content.Context;
import android.media.MediaPlayer;

import com.tools.logging.core.util.LogUtils;

public class MusicPlayer {

    public static volatile MusicPlayer instance;
    public MediaPlayer mediaPlayer;
    public boolean playing = false;

    public void releaseMusic() {
        // A non-null player with playing false is left untouched.
        if (mediaPlayer != null && playing) {
            LogUtils.debug("media_player", "结束音乐播放 releaseMusic");
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            playing = false;
        }
    }


    public MusicPlayer(Context context) {

    }


    /**
     * Double-checked locking on the volatile instance. The context is only passed on the first
     * call, and the constructor ignores it.
     */
    public static MusicPlayer getInstance(Context context) {
        if (instance == null) {
            synchronized (MusicPlayer.class) {
                if (instance == null) {
                    instance = new MusicPlayer(context);
                }
            }
        }
        return instance;
    }


}
