/*
 * Registered by SettingsFragment on the view model's video-resolution LiveData, so each new value
 * redraws the videoResolutionValue text while the fragment's view exists.
 */
package app.panel.bind;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.daltelin.panelnet.R;

import java.util.Objects;

/**
 * Shows the video resolution on videoResolutionValue, using the same 0 and non-zero texts as the
 * image resolution row.
 */
public final class VideoResolutionObserver
implements Observer {
    
    public final SettingsFragment owner;

    public VideoResolutionObserver(SettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object o) {
        SettingsFragment fragment = owner;
        // Unboxing throws on null. Values are not range-checked, so any non-zero number, such as
        // 2, shows the ultra clear text.
        final int value = (Integer) o;

        Objects.requireNonNull(fragment);

        TextView textView;
        if (value == 0) {
            textView = fragment.videoResolutionValue;
            textView.setText(fragment.getString(
            R.string.str_app_setting_resolution_high_definition));
        } else {
            textView = fragment.videoResolutionValue;
            textView.setText(fragment.getString(
            R.string.str_app_setting_resolution_ultra_clear));
        }
    }
}
