package app.permission;

import e.a.j_2;
import e.a.m;
import e.a.n;
import e.a.y.e.c.o;

import java.util.Objects;

/**
 * Turns a trigger stream into Boolean results for a fixed permission set. Each result covers one
 * full batch of answers.
 */
public final class PermissionRequestTransformer implements n {
    public final RxPermissions rxPermissions;
    public final String[] permissions;

    public PermissionRequestTransformer(RxPermissions rxPermissions, String[] permissions) {
        this.rxPermissions = rxPermissions;
        this.permissions = permissions;
    }

    @Override
    public final m a(j_2 trigger) {
        RxPermissions rxPermissions = this.rxPermissions;
        String[] permissions = this.permissions;
        Objects.requireNonNull(rxPermissions);
        // A null or empty permission array is rejected before any request is built.
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException("RxPermissions.request/requestEach requires at least one input permission");
        }
        int length = permissions.length;
        int i = 0;
        j_2 pendingSource;
        // Emits only when every permission already has a pending request, otherwise stays empty
        while (true) {
            if (i >= length) {
                Object pendingLock = RxPermissions.PENDING_LOCK;
                pendingSource = new o<>(pendingLock);
                break;
            }
            String permission = permissions[i];
            if (!((PermissionFragment) ((FragmentHolder) rxPermissions.fragmentHolder).getFragment()).pendingSubjects.containsKey(permission)) {
                pendingSource = j_2.h();
                break;
            }
            i++;
        }
        Objects.requireNonNull(pendingSource, "source2 is null");
        m[] sources = {trigger, pendingSource};
        // Trigger and pending source are combined, then each emission runs PermissionRequester for
        // the whole permission set.
        j_2 requests = new e.a.y.e.c.j_2<>(sources).i(e.a.y.b.a_2.a, false, 2).i(new PermissionRequester(rxPermissions, permissions), false, Integer.MAX_VALUE);
        int count = permissions.length;
        Objects.requireNonNull(requests);
        e.a.y.j.b_2 bufferSupplier = e.a.y.j.b_2.INSTANCE;
        e.a.y.b.b_2.a(count, "count");
        e.a.y.b.b_2.a(count, "skip");
        // Answers are buffered in groups of permissions.length. Count equals skip, so groups never
        // overlap: three permissions give one Boolean per three answers.
        return new e.a.y.e.c.b_2<>(requests, count, count, bufferSupplier).i(PermissionsGrantedMapper.INSTANCE, false, Integer.MAX_VALUE);
    }
}
