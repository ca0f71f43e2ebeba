/*
 * Shows a TipToast with the play-task-list update message on the activity that AppExitManager
 * reports as current; the stored context is used only to read the string.
 */
package app.flow;

import android.content.Context;

import app.core.util.ThreadDispatch;
import app.panel.dialog.TipToast;
import app.playback.AppExitManager;

import com.daltelin.panelnet.R;

import java.lang.ref.WeakReference;

public final class UpdateToastCallback implements ThreadDispatch.Callback {
    @Override
    public final void accept(Object obj) {
        // The WeakReference is created and read at once, so it yields the same activity that
        // currentActivity held.
        WeakReference weakReference = new WeakReference(AppExitManager.getInstance().currentActivity);
        TipToast.getInstance((Context) weakReference.get()).show(R.drawable.ic_toast_update, context.getString(R.string.str_update_play_task_list));
    }

    public UpdateToastCallback(Context context) {
        this.context = context;
    }

    public final Context context;
}
