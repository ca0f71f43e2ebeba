/*
 * Registered by SettingsFragment on the view model's direction LiveData, so each change redraws
 * the directionValue text for as long as the fragment's view lives.
 */
package app.panel.bind;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.daltelin.panelnet.R;

import java.util.Objects;

/**
 * Shows the screen direction on directionValue; only 1 means landscape, and every other value,
 * including 0, means portrait.
 */
public final class DirectionObserver
implements Observer {
    
    public final SettingsFragment owner;

    public DirectionObserver(SettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object o) {
        SettingsFragment fragment = owner;
        // Unboxed right away, so a null value throws before the fragment check runs; a value of 2
        // shows the portrait text.
        final int value = (Integer) o;

        Objects.requireNonNull(fragment);

        TextView textView;
        if (value == 1) {
            textView = fragment.directionValue;
            textView.setText(R.string.str_app_setting_direction_land);
        } else {
            textView = fragment.directionValue;
            textView.setText(R.string.str_app_setting_direction_port);
        }
    }
}
