/*
 * For one request round, decides for each permission whether the answer is already known or must
 * come from the system. Granted names and names revoked by policy get an immediate Permission.
 * Other names reuse a pending subject from the fragment or get a new one. Names without a pending
 * subject are sent together in one requestPermissions call. The per-name sources are concatenated,
 * so results come out in the same order as the permissions array.
 */
package app.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class PermissionRequester implements Function {
    public final RxPermissions rxPermissions;
    public final String[] permissions;

    public PermissionRequester(RxPermissions rxPermissions, String[] permissions) {
        this.rxPermissions = rxPermissions;
        this.permissions = permissions;
    }

    @Override
    /**
     * 权限请求执行器
     * 使用 RxJava 处理权限请求，包括检查现有权限状态、发起权限请求、处理权限结果等
     */
    public final Object apply(Object o) {
        // The incoming item is ignored and only the stored permissions decide the work, so a
        // trigger value and PENDING_LOCK behave the same.
        Objects.requireNonNull(rxPermissions);
        /**
         * 每个权限的结果源集合
         */
        List<Observable<Permission>> list = new ArrayList<>(permissions.length);
        /**
         * 需要在真正请求的列表
         */
        List<String> unrequestedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            Objects.requireNonNull((PermissionFragment) ((FragmentHolder) rxPermissions.fragmentHolder).getFragment());
            int sdkInt = Build.VERSION.SDK_INT;
            boolean grantedPermission;
            if (sdkInt >= Build.VERSION_CODES.M) {// 检查是否已授予权限
                Activity activity = ((PermissionFragment) ((FragmentHolder) rxPermissions.fragmentHolder).getFragment()).getActivity();
                if (activity == null) {
                    throw new IllegalStateException("This fragment must be attached to an activity.");
                }
                grantedPermission = activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            } else {
                // Before Android M, permissions are granted at install time, so every name counts
                // as granted and no dialog is shown.
                grantedPermission = true;
            }
            Observable permissionSubject;
            if (grantedPermission) {
                permissionSubject = Observable.just(new Permission(permission, true, false));
            } else {
                boolean revokedByPolicy = false;
                if (sdkInt >= Build.VERSION_CODES.M) {// 检查是否因策略被拒绝
                    Fragment fragment = (PermissionFragment) ((FragmentHolder) rxPermissions.fragmentHolder).getFragment();
                    Activity activity = fragment.getActivity();
                    if (activity == null) {
                        throw new IllegalStateException("This fragment must be attached to an activity.");
                    }
                    revokedByPolicy = activity.getPackageManager().isPermissionRevokedByPolicy(permission, fragment.getActivity().getPackageName());
                }
                if (revokedByPolicy) {
                    // A name revoked by policy is reported as denied with rationale false, and it
                    // is never put in the system request.
                    permissionSubject = Observable.just(new Permission(permission, false, false));
                } else {// 获取权限请求器
                    // If a subject is already pending from an earlier round, this round subscribes
                    // to it too instead of asking again, so two callers share one dialog result.
                    permissionSubject = ((PermissionFragment) ((FragmentHolder) rxPermissions.fragmentHolder).getFragment()).pendingSubjects.get(permission);
                    if (permissionSubject == null) {// 检查是否已经请求过权限
                        // The new subject is stored in the map before requestPermissions runs
                        // below, so the fragment's result callback can find it by name.
                        unrequestedPermissions.add(permission);
                        // 创建新的权限请求器
                        permissionSubject = PublishSubject.<Permission>create();
                        ((Map) ((PermissionFragment) ((FragmentHolder) rxPermissions.fragmentHolder).getFragment()).pendingSubjects).put(permission, permissionSubject);
                    }
                }
            }
            // 为每个权限保存一个结果源
            list.add(permissionSubject);
        }
        // 如果有需要请求的权限，则一次性发起请求
        if (!unrequestedPermissions.isEmpty()) {
            // Example: with CAMERA granted and RECORD_AUDIO not yet requested, only RECORD_AUDIO
            // goes to the system, while the returned stream still emits CAMERA first and then
            // RECORD_AUDIO.
            String[] unrequestedPermissionsArray = unrequestedPermissions.toArray(new String[unrequestedPermissions.size()]);
            PermissionFragment requestFragment = (PermissionFragment) ((FragmentHolder) rxPermissions.fragmentHolder).getFragment();
            TextUtils.join(", ", unrequestedPermissionsArray);
            Objects.requireNonNull(requestFragment);
            // Request code 42 must match the code PermissionFragment.onRequestPermissionsResult accepts.
            // Results carrying any other code are ignored there.
            requestFragment.requestPermissions(unrequestedPermissionsArray, 42);
        }
        // 将各权限的结果合并为一个源
        return Observable.concat(Observable.fromIterable(list));
    }

}
