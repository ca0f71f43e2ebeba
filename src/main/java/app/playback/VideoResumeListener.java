/*
 * On the master side, resumes slot 0's video when slot 0 has a player, its current view is a
 * MyGSYVideoPlayerView and that player is in the paused state. A player in any other state is left
 * alone.
 */
package app.playback;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.daltelin.panelnet.view.widget.player.MyGSYVideoPlayerView;

import app.core.util.ThreadDispatch;

public final class VideoResumeListener implements ThreadDispatch.Callback {
	public final MasterUnionListener listener;

	public VideoResumeListener(MasterUnionListener listener) {
		this.listener = listener;
	}

	@Override
	public final void accept(Object obj) {
		ScreenPlayManager screenPlayer = listener.host;
		MyGSYVideoPlayerView videoRenderer = screenPlayer.videoPlayers[0];
		if (videoRenderer != null && screenPlayer.currentViews[0] != null && (screenPlayer.currentViews[0] instanceof MyGSYVideoPlayerView)) {
			GSYVideoView videoView = screenPlayer.videoPlayers[0];
			// 5: paused
			if (videoView.mCurrentState == 5) {
				videoView.onVideoResume(false);
			}
		}
	}
}
