package app.flow;

import com.daltelin.panelnet.view.StartupActivity;

/**
 * Holds the StartupActivity, so AgreeClickListener can reach it.
 */
public class StartupCallback implements BaseActivity.Callback {
    public final StartupActivity activity;

    public StartupCallback(StartupActivity activity) {
        this.activity = activity;
    }
}
