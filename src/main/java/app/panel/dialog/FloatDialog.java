/*
 * A dialog in the FloatDialog style, plus a builder that holds its settings in public fields:
 * texts, the views that show them, size, a cancelable flag, the layout binding, a ConfigViewModel,
 * and an RxJava Observable of Long with the Disposable of its subscription. The builder's
 * constructor stores only the context, and FloatDialogCallback declares no methods.
 */
package app.panel.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import app.databinding.UpdateDialogBinding;
import app.viewmodel.ConfigViewModel;

import com.daltelin.panelnet.R;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class FloatDialog 
extends AppCompatDialog {

    public FloatDialog(Context context) {
        super(context, R.style.FloatDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    public interface FloatDialogCallback {}

    public static class FloatDialogBuilder {

        public String titleText, extraText, cancelText, confirmText, messageText;

        public TextView titleView, contentView, messageView, confirmButton, cancelButton;

        public Context context;

        public int width, height;

        public boolean cancelable;

        public FloatDialog dialog;

        public FloatDialogCallback callback;

        public UpdateDialogBinding binding;

        public ConfigViewModel viewModel;

        public Observable<Long> dismissEvents;

        public Disposable subscription;

        public FloatDialogBuilder(Context context) {

            this.context = context;
        }
    }
}
