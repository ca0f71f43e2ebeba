package app.flow;

import android.view.View;

import app.core.util.ThreadDispatch;

import com.daltelin.panelnet.view.PlayTaskActivity;
import com.daltelin.panelnet.view.widget.CornerErrorTip;

public final class ErrorTipHideCallback implements ThreadDispatch.Callback {
    @Override
    public final void accept(Object obj) {
        CornerErrorTip cornerErrorTip = activity.cornerErrorTip;
        // A null status hides the tip unconditionally. Otherwise it is hidden only if it still
        // shows that same status, so a newer status is not hidden by an older timer. cornerErrorTip must
        // be non-null.
        if (status == null || status.equals(cornerErrorTip.status)) {
            cornerErrorTip.setVisibility(View.GONE);
        }
    }

    public ErrorTipHideCallback(PlayTaskActivity activity, String status) {
        this.activity = activity;
        this.status = status;
    }

    public final String status;
    public final PlayTaskActivity activity;
}
