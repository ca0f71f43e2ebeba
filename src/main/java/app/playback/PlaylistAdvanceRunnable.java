/*
 * Moves a screen's playlist to the next material and wraps to the first one after the last.
 */
package app.playback;

import java.util.List;

public final class PlaylistAdvanceRunnable implements Runnable {
	public final ScreenPlayManager player;
	public final int screenNo;
	public final List items;

	public PlaylistAdvanceRunnable(ScreenPlayManager player, int screenNo, List items) {
		this.player = player;
		this.screenNo = screenNo;
		this.items = items;
	}

	@Override
	public final void run() {
		// With 3 items at index 2, 2 + 1 = 3 ≥ 3, so index 0 is calibrated; from index 0 the
		// result is 1.
		player.calibrateIndex(player.materialIndexes[screenNo] + 1 >= items.size() ? 0 : player.materialIndexes[screenNo] + 1);
	}
}
