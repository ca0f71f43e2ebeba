/*
 * Turns a trigger stream into Boolean results for a fixed set of permissions. Each trigger item
 * runs PermissionRequester, and so does one extra item when every permission already has a pending
 * request. The per-permission results are grouped by the permission count and reduced by
 * PermissionsGrantedMapper.
 */
package app.permission;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import java.util.Objects;

public final class PermissionRequestTransformer implements ObservableTransformer {
    public final RxPermissions rxPermissions;
    public final String[] permissions;

    public PermissionRequestTransformer(RxPermissions rxPermissions, String[] permissions) {
        this.rxPermissions = rxPermissions;
        this.permissions = permissions;
    }

    @Override
    public final ObservableSource apply(Observable trigger) {
        Objects.requireNonNull(rxPermissions);
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException("RxPermissions.request/requestEach requires at least one input permission");
        }
        int length = permissions.length;
        int i = 0;
        Observable pendingSource;
        // Emits only when every permission already has a pending request, otherwise stays empty
        while (true) {
            if (i >= length) {
                pendingSource = Observable.just(RxPermissions.PENDING_LOCK);
                break;
            }
            String permission = permissions[i];
            if (!((PermissionFragment) ((FragmentHolder) rxPermissions.fragmentHolder).getFragment()).pendingSubjects.containsKey(permission)) {
                pendingSource = Observable.empty();
                break;
            }
            i++;
        }
        Observable requests = Observable.merge(trigger, pendingSource).flatMap(new PermissionRequester(rxPermissions, permissions));
        // buffer(length) gathers one Permission per name, so each round yields a single TRUE or
        // FALSE.
        return requests.buffer(permissions.length).flatMap(PermissionsGrantedMapper.INSTANCE);
    }
}
