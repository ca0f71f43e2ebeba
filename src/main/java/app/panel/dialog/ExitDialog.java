/*
 * Declares the floating exit dialog and the Builder whose public fields the exit listeners read.
 * The builder holds both a landscape and a portrait binding, with isLandscape choosing which one
 * the countdown writes to. It also holds the Disposable that ExitDismissListener disposes and the
 * callback that the click listeners cast to BaseActivity.ExitCallbackImpl.
 */
package app.panel.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import app.databinding.ExitDialogLayoutLandBinding;
import app.databinding.ExitDialogLayoutPortBinding;
import app.viewmodel.ConfigViewModel;

import com.daltelin.panelnet.R;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class ExitDialog extends AppCompatDialog {
    public ExitDialog(Context context) {
        super(context, R.style.FloatDialog);
    }

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
    }

    public static class Builder {
        public Context context;
        public ExitDialogLayoutLandBinding landBinding;
        public ExitDialogLayoutPortBinding portBinding;
        public ConfigViewModel viewModel;
        public TextView messageView;
        public TextView confirmView;
        public TextView cancelView;
        public TextView restartButton;
        public TextView settingButton;

        public TextView titleView;

        public ExitDialog dialog;
        /**
         * Countdown subscription; disposed on dismissal if still live.
         */
        public Disposable disposable;
        public ExitCallback callback;
        public Observable<Long> countdownSubscription;

        public boolean isLandscape;

        public Builder(Context context) {
            this.context = context;
        }
    }

    /**
     * Has no methods; the click listeners cast it to BaseActivity.ExitCallbackImpl to reach the
     * activity.
     */
    public interface ExitCallback {

    }
}
