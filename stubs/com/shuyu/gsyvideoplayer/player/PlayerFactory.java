// A small stand-in for GSYVideoPlayer written from its callers, handing on to android.media.MediaPlayer.
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {
    /**
     * Defaults to SystemPlayerManager, while GSYVideoPlayer defaults to IjkPlayerManager when no
     * manager is set.
     */
    private static Class<? extends SystemPlayerManager> sPlayerManager = SystemPlayerManager.class;

    public static void setPlayManager(Class<? extends SystemPlayerManager> playManager) {
        sPlayerManager = playManager;
    }

    public static SystemPlayerManager getPlayManager() {
        try {
            return sPlayerManager.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
