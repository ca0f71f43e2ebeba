/*
 * Entry point that binds permission requests to one activity's support FragmentManager through a
 * FragmentHolder. It also supplies the static helper that finds or adds the shared
 * PermissionFragment under TAG.
 */
package app.permission;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.Objects;

public class RxPermissions {

    public static final String TAG = "f";
    /**
     * Sentinel item that the transformer merges in to start a round when all permissions are
     * already pending; the requester ignores its value.
     */
    public static final Object PENDING_LOCK = new Object();

    public ValueProvider<PermissionFragment> fragmentHolder;

    /**
     * @param activity The target activity.
     */
    public RxPermissions(FragmentActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        fragmentHolder = new FragmentHolder(this, fragmentManager);
    }

    public static PermissionFragment getOrAddFragment(RxPermissions rxPermissions, final FragmentManager fragmentManager) {
        Objects.requireNonNull(rxPermissions);
        PermissionFragment fragment = (PermissionFragment) fragmentManager.findFragmentByTag(TAG);
        boolean isNewInstance = (fragment == null);
        if (isNewInstance) {
            fragment = new PermissionFragment();
            // commitNow attaches the fragment before returning, so the caller can use it at once
            // and a later findFragmentByTag finds it instead of adding a second one.
            fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    public interface ValueProvider<V> {
    }
}
