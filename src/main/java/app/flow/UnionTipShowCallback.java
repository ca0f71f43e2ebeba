package app.flow;

import app.core.AppConfig;
import app.core.util.ThreadDispatch;

import com.daltelin.panelnet.view.PlayTaskActivity;

public final class UnionTipShowCallback implements ThreadDispatch.Callback {
    public final PlayTaskActivity activity;

    @Override
    public final void accept(Object obj) {
        PlayTaskActivity PlayTaskActivity = activity;
        // The tip is shown only while AppConfig.unionScreen is set and the view exists.
        if (AppConfig.unionScreen) {
            if (PlayTaskActivity.unionScreenTipView != null) {
                PlayTaskActivity.unionScreenTipView.setUnionStatus(1);
                PlayTaskActivity.setViewVisible(0, PlayTaskActivity.unionScreenTipView);
            }
        }
    }

    public UnionTipShowCallback(PlayTaskActivity PlayTaskActivity) {
        this.activity = PlayTaskActivity;
    }
}
