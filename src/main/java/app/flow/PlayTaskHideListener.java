/*
 * ThreadDispatch callback that hides the playback page's task progress layout with View.GONE; the
 * received value is ignored.
 */
package app.flow;

import android.view.View;

import app.core.util.ThreadDispatch;

import com.daltelin.panelnet.view.PlayTaskActivity;

/**
 * 回调时隐藏播放页的提示视图。
 */
public final class PlayTaskHideListener implements ThreadDispatch.Callback {

    public final PlayTaskActivity activity;
    public PlayTaskHideListener(PlayTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        activity.setViewVisible(View.GONE, activity.taskProgressLayout);
    }
}
