/*
 * Makes the given view VISIBLE when run; like any view change, it must run on the view's UI
 * thread.
 */
package app.playback;

import android.view.View;

/**
 * 设置View可见的Runnable
 */
public final class ShowViewRunnable implements Runnable {
    public final View view;

    @Override
    public final void run() {
        view.setVisibility(View.VISIBLE);
    }

    public ShowViewRunnable(View view) {
        this.view = view;
    }


}
