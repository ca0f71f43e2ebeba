/*
 * Constant attribute id arrays for styled-attribute lookups; the last two come from the app's
 * generated R.styleable, the first three are literal ids.
 */
package app.ui.glide;

import com.daltelin.panelnet.R;

/**
 * Attribute id arrays used for styled attribute lookups.
 *
 */
public final class ThemeAttrs
{
	public static final int[] attrsA = new int[] { 2130968617 };

	public static final int[] attrsB = new int[] { 2130968622 };

	public static final int[] attrsC = new int[] { 2130968978, 2130969356 };

	public static final int[] ROTATE_LAYOUT = R.styleable.RotateLayout;

	public static final int[] TIP_VIEW = R.styleable.TipView;
}
