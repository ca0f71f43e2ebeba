// A small stand-in for GSYVideoPlayer written from its callers, handing on to android.media.MediaPlayer.
package com.shuyu.gsyvideoplayer.listener;

import android.graphics.Bitmap;

public interface GSYVideoShotListener {
    void getBitmap(Bitmap bitmap);
}
