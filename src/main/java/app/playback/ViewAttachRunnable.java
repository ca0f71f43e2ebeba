package app.playback;

import android.os.Message;
import android.widget.FrameLayout;

import java.util.List;

import app.api.model.UnionData;

/**
 * Adds both placeholder images to the container, then either advances the playlist (union screen on
 * a server terminal) or hands the slot to the handler.
 */
public final class ViewAttachRunnable implements Runnable {
	public final int screenNo;
	public final ScreenPlayManager player;
	public final List items;
	public final FrameLayout container;

	public ViewAttachRunnable(ScreenPlayManager player, FrameLayout container, int screenNo, List items) {
		this.player = player;
		this.container = container;
		this.screenNo = screenNo;
		this.items = items;
	}

	@Override
	public final void run() {
		container.addView(player.placeholderImageAlt);
		container.addView(player.placeholderImage);
		player.resetViewState(player.placeholderImageAlt);
		player.resetViewState(player.placeholderImage);
		// On a union screen on a non-server terminal nothing more happens after the placeholders are
		// added.
		if (player.isUnionScreen) {
			UnionData terminal = player.currentTerminal;
			if (terminal != null && terminal.isServer()) {
				// Wraps to 0 past the end; with 3 items, index 2 goes to 0.
				int nextIndex = player.materialIndexes[screenNo] + 1 >= items.size() ? 0 : player.materialIndexes[screenNo] + 1;
				player.calibrateIndex(nextIndex);
				return;
			}
			return;
		}
		Message message = Message.obtain();
		message.what = screenNo;
		message.obj = items;
		player.handler.sendMessage(message);
	}
}
