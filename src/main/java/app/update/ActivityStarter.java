/*
 * Runnable that opens activityClass from the stored context. It adds FLAG_ACTIVITY_NEW_TASK when
 * the context is not a FragmentActivity, because a non-activity context cannot start an activity
 * in an existing task.
 */
package app.update;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

public final class ActivityStarter implements Runnable {
    public final Context context;
    public final Class activityClass;

    @Override
    public final void run() {
        Intent intent;
        // Only FragmentActivity counts as an activity here; a plain Activity context takes the
        // other branch and also gets NEW_TASK.
        if (context instanceof FragmentActivity) {
            intent = new Intent(context, activityClass);
        } else {
            // 非Activity上下文需要新任务栈
            intent = new Intent(context, activityClass);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // The fade transition is applied only for the FragmentActivity context, right after
        // startActivity.
        if (context instanceof FragmentActivity) {
            ((FragmentActivity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    public ActivityStarter(Context context, Class activityClass) {
        this.context = context;
        this.activityClass = activityClass;
    }
}
