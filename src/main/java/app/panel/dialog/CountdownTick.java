/*
 * Consumer for a countdown stream that writes the remaining seconds into the cancel button, but
 * only while the builder is not cancelable.
 */
package app.panel.dialog;

import com.daltelin.panelnet.R;
import io.reactivex.functions.Consumer;

public final class CountdownTick implements Consumer {
    public final FloatDialog.FloatDialogBuilder builder;
    public final int totalSeconds;

    public CountdownTick(FloatDialog.FloatDialogBuilder builder, int duration) {
        this.builder = builder;
        this.totalSeconds = duration;
    }

    @Override
    public final void accept(Object tick) {
        Long elapsed = (Long) tick;
        if (!builder.cancelable) {
            // With totalSeconds 10, tick 0 shows (9s) and tick 9 shows (0s).
            builder.binding.btnCancel.setText(builder.context.getString(R.string.str_dialog_cancel) + "(" + (totalSeconds - elapsed.longValue() - 1L) + "s)");
        }
    }
}
