/*
 * Closes the exit dialog held by the activity behind the builder's callback, which must be a
 * BaseActivity.ExitCallbackImpl; without a callback the click does nothing.
 */
package app.panel.dialog;

import android.view.View;

import app.flow.BaseActivity;

public final class DismissClickListener implements View.OnClickListener {
    public final ExitDialog.Builder builder;

    public DismissClickListener(ExitDialog.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void onClick(View view) {
        if (this.builder.callback != null) {
            ExitDialog.ExitCallback callback = this.builder.callback;
            BaseActivity.ExitCallbackImpl exitCallback = (BaseActivity.ExitCallbackImpl) callback;
            exitCallback.activity.exitDialog.dismiss();
        }

    }
}
