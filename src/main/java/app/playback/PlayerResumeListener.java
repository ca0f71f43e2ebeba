package app.playback;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.daltelin.panelnet.view.widget.player.MyGSYVideoPlayerView;

import app.core.util.ThreadDispatch;

/**
 * Same as the resume in VideoResumeListener, but reached through SlaveUnionListener's host: it
 * resumes slot 0 only when a paused video is showing.
 */
public final class PlayerResumeListener implements ThreadDispatch.Callback {
	public final SlaveUnionListener listener;

	public PlayerResumeListener(SlaveUnionListener listener) {
		this.listener = listener;
	}

	@Override
	public final void accept(Object obj) {
		ScreenPlayManager player = this.listener.host;
		MyGSYVideoPlayerView videoRenderer = player.videoPlayers[0];
		if (videoRenderer != null && player.currentViews[0] != null && (player.currentViews[0] instanceof MyGSYVideoPlayerView)) {
			GSYVideoView videoView = player.videoPlayers[0];
			// 5: paused
			if (videoView.mCurrentState == 5) {
				videoView.onVideoResume(false);
			}
		}
	}
}
