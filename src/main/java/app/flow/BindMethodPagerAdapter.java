/*
 * Backs a FragmentStatePagerAdapter with BindMethodActivity's fragments list. The page count and
 * each page are read from that list on every call, so the adapter keeps no copy of its own and
 * changes to the list show through.
 */
package app.flow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.daltelin.panelnet.view.BindMethodActivity;

public class BindMethodPagerAdapter extends FragmentStatePagerAdapter {
    public final BindMethodActivity activity;

    public BindMethodPagerAdapter(BindMethodActivity activity, FragmentManager manager, int behavior) {
        super(manager, behavior);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return this.activity.fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return this.activity.fragments.get(i);
    }
}
