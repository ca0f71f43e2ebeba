package app.flow;

import androidx.fragment.app.Fragment;

import com.daltelin.panelnet.view.SettingActivity;

/**
 * Pager adapter whose pages are SettingActivity's fragments list, read live on every call.
 */
public class SettingPagerAdapter extends b.n.b.x {
    public final SettingActivity activity;

    public SettingPagerAdapter(SettingActivity SettingActivity, b.n.b.q manager, int behavior) {
        super(manager, behavior);
        this.activity = SettingActivity;
    }

    @Override
    public int c() {
        // The count follows the list's current size.
        return this.activity.fragments.size();
    }

    @Override
    public Fragment j(int i) {
        // Throws IndexOutOfBoundsException if i is out of range.
        return this.activity.fragments.get(i);
    }
}
