/*
 * Headless retained fragment that owns the pending permission requests. PermissionRequester stores
 * one PublishSubject per permission name in pendingSubjects and asks the system for those
 * permissions. The result callback turns each outcome into a Permission, emits it on the matching
 * subject, completes the subject and drops the map entry.
 */
package app.permission;

import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Map;

public class PermissionFragment extends Fragment {
    /**
     * 用于管理和追踪权限请求的 Map
     */
    public Map<String, PublishSubject<Permission>> pendingSubjects = new HashMap<>();

    /**
     * 创建时将该Fragment标记为保留实例
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance survives configuration changes, so pendingSubjects and its waiting
        // subscribers outlive an activity recreation while a permission dialog is open.
        setRetainInstance(true);
    }

    /**
     * 更新权限列表，并通知所有订阅中的 Subject
     * 根据权限请求的结果更新每个请求的状态和结果，
     * 同时记录是否应该向用户显示权限请求说明。
     */
    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Activity.onRequestPermissionsResult
        if (requestCode != 42) return;

        boolean[] showRationale = new boolean[permissions.length];
        /**
         * 是否应显示权限说明，当值为false有两种可能性
         * 1. 从未请求过该权限
         * 2. 点击了“不再询问/总是拒绝”
         */
        for (int i = 0; i < permissions.length; i++) {
            showRationale[i] = shouldShowRequestPermissionRationale(permissions[i]);
        }

        for (int i = 0, size = permissions.length; i < size; i++) {
            PublishSubject<Permission> subject = pendingSubjects.get(permissions[i]);
            if (subject == null) {
                // This should not happen.
                Log.e(RxPermissions.TAG, "RxPermissions.onRequestPermissionsResult invoked but didn't find the corresponding permission request.");
                // A missing subject ends the loop, so entries after it in this result array get no
                // emission.
                return;
            }

            // The entry is removed before emitting, so a later request for the same name creates a
            // fresh subject instead of finding this completed one.
            pendingSubjects.remove(permissions[i]);
            final boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            subject.onNext(new Permission(permissions[i], granted, showRationale[i]));
            subject.onComplete();
        }
    }
}
