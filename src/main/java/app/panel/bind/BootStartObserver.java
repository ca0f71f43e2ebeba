/*
 * Registered by SettingsFragment on the view model's boot-start LiveData, for as long as the
 * fragment's view lives, so each new value rewrites the bootValue text.
 */
package app.panel.bind;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.daltelin.panelnet.R;

import java.util.Objects;

/**
 * Shows the boot start on bootValue: 0 shows the "yes" text, any other value shows "no".
 */
public final class BootStartObserver
implements Observer {
    
    public final SettingsFragment owner;

    public BootStartObserver(SettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object o) {
        SettingsFragment fragment = owner;
        // The value must be a non-null Integer. Unboxing null throws NullPointerException, and any
        // other type throws ClassCastException.
        final int value = (Integer) o;

        Objects.requireNonNull(fragment);

        TextView textView;
        if (value == 0) {
            textView = fragment.bootValue;
            textView.setText(fragment.getString(
            R.string.str_boot_start_yes));
        } else {
            textView = fragment.bootValue;
            textView.setText(fragment.getString(
            R.string.str_boot_start_no));
        }
    }
}
