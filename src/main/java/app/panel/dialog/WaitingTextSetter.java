package app.panel.dialog;

import app.core.util.ThreadDispatch;

import com.daltelin.panelnet.R;

/**
 * Sets the confirm button to the waiting text; handed to ThreadDispatch so the view is updated on the UI
 * thread.
 */
public final class WaitingTextSetter implements ThreadDispatch.Callback {
    public final FloatDialog.FloatDialogBuilder builder;

    public WaitingTextSetter(FloatDialog.FloatDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final void accept(Object ignored) {
        builder.confirmButton.setText(builder.context.getResources().getString(R.string.str_waiting));
    }
}
