/*
 * Lazily obtains the shared PermissionFragment for one RxPermissions and caches it. getFragment
 * locks on the holder, so concurrent first calls run getOrAddFragment once and later calls return
 * the cached instance.
 */
package app.permission;

import androidx.fragment.app.FragmentManager;

public class FragmentHolder implements RxPermissions.ValueProvider<PermissionFragment> {
    public final RxPermissions rxPermissions;
    public final FragmentManager fragmentManager;
    public PermissionFragment fragment;

    public FragmentHolder(RxPermissions rxPermissions, FragmentManager fragmentManager) {
        this.rxPermissions = rxPermissions;
        this.fragmentManager = fragmentManager;
    }

    public Object getFragment() {
        synchronized (this) {
            if (fragment == null) {
                fragment = RxPermissions.getOrAddFragment(rxPermissions, fragmentManager);
            }
            return fragment;
        }
    }
}
