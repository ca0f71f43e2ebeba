// A small stand-in for GSYVideoPlayer written from its callers, handing on to android.media.MediaPlayer.
package com.shuyu.gsyvideoplayer.player;

/**
 * Declares no callback here, unlike GSYVideoPlayer's, which declares onPlayerInitSuccess.
 */
public interface IPlayerInitSuccessListener {
}
