// A small stand-in for GSYVideoPlayer written from its callers, handing on to android.media.MediaPlayer. (MediaPlayer picks its own decoder and the view fills its parent, so these settings are not kept.)
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    public static void enableMediaCodec() {
    }

    public static void enableMediaCodecTexture() {
    }

    public static void setRenderType(int renderType) {
    }

    public static void setShowType(int type) {
    }
}
