/*
 * Backs a FragmentStatePagerAdapter with SettingActivity's fragments list, reading its size and
 * elements on each call. Any index from 0 to size minus 1 returns the fragment held at that
 * position.
 */
package app.flow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.daltelin.panelnet.view.SettingActivity;

public class SettingPagerAdapter extends FragmentStatePagerAdapter {
    public final SettingActivity activity;

    public SettingPagerAdapter(SettingActivity activity, FragmentManager manager, int behavior) {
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
