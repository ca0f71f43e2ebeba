/*
 * Compares the master's current playback position in slot 0 with a position reported by a slave.
 * When the two differ by more than 170, it calls the host's seekVideo.
 */
package app.playback;

import android.util.Log;

import app.core.util.ThreadDispatch;

public final class ProgressDriftChecker implements ThreadDispatch.Callback {
	public final MasterUnionListener listener;
	public final int slaveProgress;

	public ProgressDriftChecker(MasterUnionListener listener, int slaveProgress) {
		this.listener = listener;
		this.slaveProgress = slaveProgress;
	}

	@Override
	public final void accept(Object obj) {
		int masterProgress = listener.host.videoPlayers[0].getCurrentPositionWhenPlaying();
		Log.d("kgzn_octopus", "主机进度 = " + masterProgress + " | 某从机进度 = " + slaveProgress);
		// Resync when the slave drifts more than 170 from the master position
		if (Math.abs(masterProgress - slaveProgress) > 170) {
			listener.host.seekVideo();
		}
	}
}
