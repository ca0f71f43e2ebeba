// A small stand-in for GSYVideoPlayer written from its callers, handing on to android.media.MediaPlayer. (MediaPlayer takes no ijk options, so they are not kept.)
package com.shuyu.gsyvideoplayer.model;

public class VideoOptionModel {
    public VideoOptionModel(int category, String name, int value) {
    }

    public VideoOptionModel(int category, String name, String value) {
    }
}
