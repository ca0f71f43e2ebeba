package app.permission;

import b.n.b.e_2;
import b.n.b.q;

import java.util.Objects;

public class RxPermissions {

    /**
     * Lookup tag for the fragment, so every RxPermissions on one fragment manager shares one
     * PermissionFragment and its pending map.
     */
    public static final String TAG = "f";
    public static final Object PENDING_LOCK = new Object();

    public ValueProvider<PermissionFragment> fragmentHolder;

    /**
     * @param activity The target activity.
     */
    public RxPermissions(e_2 activity) {
        q fragmentManager = activity.o();
        fragmentHolder = new FragmentHolder(this, fragmentManager);
    }

    public static PermissionFragment getOrAddFragment(RxPermissions rxPermissions, final q fragmentManager) {
        Objects.requireNonNull(rxPermissions);
        // Reuses the fragment already registered under TAG. Otherwise a new one is added under TAG
        // and returned.
        PermissionFragment fragment = (PermissionFragment) fragmentManager.H(TAG);
        boolean isNewInstance = (fragment == null);
        if (isNewInstance) {
            fragment = new PermissionFragment();
            b.n.b.a_2 fragmentTransaction = new b.n.b.a_2(fragmentManager);
            fragmentTransaction.c(0, fragment, TAG, 1);
            boolean isFirstAdd = !fragmentTransaction.g;
            if (isFirstAdd) {
                fragmentTransaction.p.C(fragmentTransaction, false);
            } else {
                throw new IllegalStateException("This transaction is already being added to the back stack");
            }
        }
        return fragment;
    }

    public interface ValueProvider<V> {
    }
}
