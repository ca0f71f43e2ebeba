/*
 * Consumer for the exit dialog's countdown that turns each elapsed tick into remaining seconds and
 * formats them with the str_exit_cancle string.
 */
package app.panel.dialog;

import com.daltelin.panelnet.R;
import io.reactivex.functions.Consumer;

/**
 * Writes the remaining seconds into whichever cancel button isLandscape selects.
 */
public final class ExitCountdownTick implements Consumer {
    public final ExitDialog.Builder builder;
    public final int totalSeconds;

    public ExitCountdownTick(ExitDialog.Builder builder, int duration) {
        this.builder = builder;
        this.totalSeconds = duration;
    }

    @Override
    public final void accept(Object tick) {
        Long elapsed = (Long) tick;
        String text;
        if (builder.isLandscape) {
            // With totalSeconds 5, tick 0 shows 4 and tick 4 shows 0. Both branches format the
            // same text and differ only in the binding they write to, so the binding matching
            // isLandscape must have been inflated.
            text = builder.context.getResources().getString(R.string.str_exit_cancle, String.valueOf(totalSeconds - elapsed.longValue() - 1L));
            builder.landBinding.btnCancel.setText(text);
        } else {
            text = builder.context.getResources().getString(R.string.str_exit_cancle, String.valueOf(totalSeconds - elapsed.longValue() - 1L));
            builder.portBinding.btnCancel.setText(text);
        }

    }
}
