/*
 * Pauses slot 0's video player and seeks it to a stored position. This happens only when slot 0
 * has a player and its current view is a MyGSYVideoPlayerView; otherwise nothing happens.
 */
package app.playback;

import com.daltelin.panelnet.view.widget.player.MyGSYVideoPlayerView;

import app.core.util.ThreadDispatch;

public final class PlayerSeekListener implements ThreadDispatch.Callback {
	public final SlaveUnionListener listener;
	/**
	 * Passed unchanged to seekTo, so it is in the player's own position units.
	 */
	public final int position;

	public PlayerSeekListener(SlaveUnionListener listener, int position) {
		this.listener = listener;
		this.position = position;
	}

	@Override
	public final void accept(Object obj) {
		ScreenPlayManager player = listener.host;
		MyGSYVideoPlayerView videoRenderer = player.videoPlayers[0];
		if (videoRenderer != null && player.currentViews[0] != null && (player.currentViews[0] instanceof MyGSYVideoPlayerView)) {
			player.videoPlayers[0].pauseIfPlaying();
			listener.host.videoPlayers[0].seekTo(position);
		}
	}
}
