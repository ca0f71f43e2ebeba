package app.flow;

import app.core.util.ThreadDispatch;

import com.daltelin.panelnet.view.PlayTaskActivity;
import com.daltelin.panelnet.view.widget.CornerErrorTip;

public final class ErrorTipHideCallback implements ThreadDispatch.Callback {
    @Override
    public final void accept(Object obj) {
        PlayTaskActivity PlayTaskActivity = this.activity;
        String str = this.status;
        CornerErrorTip cornerErrorTip = PlayTaskActivity.cornerErrorTip;
        // A null status hides the tip unconditionally. Otherwise it is hidden only if it still
        // shows that same status, so a newer status is not hidden by an older timer. cornerErrorTip must
        // be non-null. 8 is View.GONE.
        if (str == null || str.equals(cornerErrorTip.status)) {
            cornerErrorTip.setVisibility(8);
        }
    }

    public ErrorTipHideCallback(PlayTaskActivity PlayTaskActivity, String str) {
        this.activity = PlayTaskActivity;
        this.status = str;
    }

    public final String status;
    public final PlayTaskActivity activity;
}
