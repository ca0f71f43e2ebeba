/*
 * On click, switches the loading view to type 1 and asks the activity to query for a playable
 * schedule; the clicked view itself is not used.
 */
package app.flow;

import android.view.View;

import com.daltelin.panelnet.view.PlayTaskActivity;

public class PlayTaskClickListener implements View.OnClickListener {
    public final PlayTaskActivity activity;

    @Override
    public void onClick(View view) {
        this.activity.loadingView.setType(1);
        this.activity.queryPlayableSchedule();
    }

    public PlayTaskClickListener(PlayTaskActivity activity) {
        this.activity = activity;
    }
}
