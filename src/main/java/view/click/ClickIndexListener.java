/*
 * Click listener that passes each click to its callback along with the fixed index it was built
 * with, so one callback can serve many views.
 */
package view.click;

import android.view.View;

public final class ClickIndexListener implements View.OnClickListener {
    public final int index;
    public final ClickCallback callback;

    public interface ClickCallback {
        void onItemClick(int index, View v);
    }

    public ClickIndexListener(ClickCallback callback, int index) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        callback.onItemClick(index, v);
    }
}
