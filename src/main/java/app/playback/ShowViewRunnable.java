package app.playback;

import android.view.View;

/**
 * 设置View可见的Runnable
 */
public final class ShowViewRunnable implements Runnable {
    public final View view;

    @Override
    public final void run() {
        View view = this.view;
        // Zero is View.VISIBLE.
        int i = 0;
        view.setVisibility(i);
    }

    public ShowViewRunnable(View view) {
        this.view = view;
    }


}
