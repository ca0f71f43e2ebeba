package app.viewmodel;

import b.p.p;
import b.p.x;

import c.i.a.screen.ScreenHelper;

/**
 * Exposes the screen rotation read from ScreenHelper as observable data.
 */
public class ConfigViewModel extends x {
    public final ScreenHelper preferences;
    public p<Integer> valueLive;

    public void refreshValue() {
        int rotation = preferences.getRotation();
        // Posting the value notifies observers again even when the rotation has not changed.
        valueLive.i(rotation);
    }

    public ConfigViewModel() {
        valueLive = new p<>();
        preferences = ScreenHelper.InstanceHolder.instance;
    }
}
