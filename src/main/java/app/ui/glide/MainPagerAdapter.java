/*
 * Feeds the pager from the activity's fragments list, read afresh on each call, so changes to that
 * list show up once the adapter is notified.
 */
package app.ui.glide;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.daltelin.panelnet.MainActivity;

/**
 * Pager adapter that serves the fragments of the main activity.
 *
 */
public class MainPagerAdapter extends FragmentStatePagerAdapter
{
	public final MainActivity activity;
	
	public MainPagerAdapter(final MainActivity activity, final FragmentManager fragmentManager, final int behavior)
	{
		super(fragmentManager, behavior);
		this.activity = activity;
	}

	@Override
    public Fragment getItem(final int position)
	{
		// position comes from the pager and stays below getCount().
		return this.activity.fragments.get(position);
	}
	
	@Override
    public int getCount()
	{
		return this.activity.fragments.size();
	}
}
