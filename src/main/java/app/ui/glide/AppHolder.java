package app.ui.glide;

import com.daltelin.panelnet.MainApplication;

/**
 * Holds a reference to the application.
 *
 */
public final class AppHolder
{
	/**
	 * Set once at construction and never changed.
	 */
	public final MainApplication app;

	public AppHolder(MainApplication app)
	{
		this.app = app;
	}
}
