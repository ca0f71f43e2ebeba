/*
 * Forwards USB storage broadcasts to the foreground screen. A mount reports true to
 * onUsbStateChanged, and an unmount or removal reports false. This happens only when the current
 * activity from AppExitManager is a PlayTaskActivity; any other action or activity is ignored.
 */
package app.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.playback.AppExitManager;

import com.daltelin.panelnet.view.PlayTaskActivity;

import java.lang.ref.WeakReference;

public class MediaMountReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        boolean mounted = false;
        // The activity is looked up on every broadcast, so the state goes to whichever screen is
        // current at that moment; a null activity fails the instanceof check and the method
        // returns.
        Activity activity = AppExitManager.getInstance().getCurrentActivity();
        WeakReference<Activity> weakReference = new WeakReference<>(activity);
        if (intent.getAction().equals(Intent.ACTION_MEDIA_MOUNTED)) {
            mounted = true;
            Log.d("kgzn_octopus", "U盘插入");
            if (!(weakReference.get() instanceof PlayTaskActivity)) return;
            ((PlayTaskActivity)weakReference.get()).onUsbStateChanged(mounted);
        } else if (intent.getAction().equals(Intent.ACTION_MEDIA_UNMOUNTED) || intent.getAction().equals(Intent.ACTION_MEDIA_REMOVED)) {
            // Unmounted and removed both report false, because mounted keeps its initial value on
            // this branch.
            Log.d("kgzn_octopus", "U盘拔出");
            if (!(weakReference.get() instanceof PlayTaskActivity)) return;
            ((PlayTaskActivity)weakReference.get()).onUsbStateChanged(mounted);

        }
    }


}
