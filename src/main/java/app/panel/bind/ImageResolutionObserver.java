/*
 * Registered by SettingsFragment on the view model's image-resolution LiveData, so each new value
 * redraws imageResolutionValue while the fragment's view exists.
 */
package app.panel.bind;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.daltelin.panelnet.R;

import java.util.Objects;

/**
 * Shows the image resolution on imageResolutionValue: 0 is high definition, any other value is ultra
 * clear.
 */
public final class ImageResolutionObserver
implements Observer {
    
    public final SettingsFragment owner;

    public ImageResolutionObserver(SettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object o) {
        SettingsFragment fragment = owner;
        // Unboxing throws on null. Values are not range-checked, so 5 or -1 also show the ultra
        // clear text.
        final int value = (Integer) o;

        Objects.requireNonNull(fragment);

        TextView textView;
        if (value == 0) {
            textView = fragment.imageResolutionValue;
            textView.setText(fragment.getString(
            R.string.str_app_setting_resolution_high_definition));
        } else {
            textView = fragment.imageResolutionValue;
            textView.setText(fragment.getString(
            R.string.str_app_setting_resolution_ultra_clear));
        }
    }
}
