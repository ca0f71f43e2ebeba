package app.flow;

import androidx.fragment.app.Fragment;

import com.daltelin.panelnet.view.BindMethodActivity;

/**
 * Pager adapter whose pages are the activity's fragments list, read live on every call.
 */
public class BindMethodPagerAdapter extends b.n.b.x {
    public final BindMethodActivity activity;

    public BindMethodPagerAdapter(BindMethodActivity activity, b.n.b.q manager, int behavior) {
        super(manager, behavior);
        this.activity = activity;
    }

    @Override
    public int c() {
        // The page count follows the list's current size, so changes to the list show up on the
        // next query.
        return this.activity.fragments.size();
    }

    @Override
    public Fragment j(int i) {
        // Throws IndexOutOfBoundsException if i is outside the list.
        return this.activity.fragments.get(i);
    }
}
