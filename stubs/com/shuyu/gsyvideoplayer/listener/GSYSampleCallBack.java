// A small stand-in for GSYVideoPlayer written from its callers, handing on to android.media.MediaPlayer.
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack {
    public void onPrepared(String url, Object... objects) {
    }
}
