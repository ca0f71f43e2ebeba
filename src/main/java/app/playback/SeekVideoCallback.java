/*
 * A posted callback that tells the shared ScreenPlayManager to seek its video, ignoring its
 * argument.
 */
package app.playback;

import app.core.AppConfig;
import app.core.util.ThreadDispatch;

public final class SeekVideoCallback implements ThreadDispatch.Callback {
    public static final SeekVideoCallback INSTANCE = new SeekVideoCallback();

    @Override
    public void accept(Object obj) {
        ScreenPlayManager.getInstance(AppConfig.appContext).seekVideo();
    }
}
