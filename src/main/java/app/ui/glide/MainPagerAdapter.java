package app.ui.glide;

import androidx.fragment.app.Fragment;

import b.n.b.q;
import b.n.b.x;

import com.daltelin.panelnet.MainActivity;

/**
 * Pager adapter that serves the fragments of the main activity.
 *
 */
public class MainPagerAdapter extends x
{
	public final MainActivity activity;
	
	public MainPagerAdapter(final MainActivity activity, final q fragmentManager, final int behavior)
	{
		super(fragmentManager, behavior);
		this.activity = activity;
	}

	@Override
    public Fragment j(final int position)
	{
		// Positions map straight to the activity's list, so the position must be below its size.
		return this.activity.fragments.get(position);
	}
	
	@Override
    public int c()
	{
		// The page count follows the list size; changing the list changes the pages shown.
		return this.activity.fragments.size();
	}
}
