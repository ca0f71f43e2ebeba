/*
 * Registered by SettingsFragment on the view model's rotation LiveData, so each new value redraws
 * the rotationValue text while the fragment's view exists.
 */
package app.panel.bind;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.daltelin.panelnet.R;

import java.util.Objects;

/**
 * Shows the picture rotation on rotationValue: 0 is the default text, any other value is the up-down
 * text.
 */
public final class RotationObserver
implements Observer {
    
    public final SettingsFragment owner;

    public RotationObserver(SettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object o) {
        SettingsFragment fragment = owner;
        // Unboxing throws on null. Any non-zero value, such as 1 or 3, shows the up-down text.
        final int value = (Integer) o;

        Objects.requireNonNull(fragment);

        TextView textView;
        if (value == 0) {
            textView = fragment.rotationValue;
            textView.setText(R.string.str_app_setting_rotation_default);
        } else {
            textView = fragment.rotationValue;
            textView.setText(R.string.str_app_setting_rotation_up_down);
        }
    }
}
