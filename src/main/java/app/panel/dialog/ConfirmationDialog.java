/*
 * Builds a floating confirm-or-cancel dialog. The builder collects texts, size and callback in
 * public fields; build() then inflates the layout, binds a ConfigViewModel, fills in the texts
 * that were given, wires the two buttons and sizes the window. The dialog class itself only
 * applies the FloatDialog style.
 */
package app.panel.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import app.databinding.LayoutConfirmationDialogBinding;
import app.viewmodel.ConfigViewModel;

import com.daltelin.panelnet.R;

public class ConfirmationDialog
extends AppCompatDialog {

    public ConfirmationDialog(Context context) {
        
        super(context, R.style.FloatDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    public interface ConfirmationCallback {

        void onConfirm();
        void onCancel();
    }

    public static class ConfirmationDialogBuilder {

        public String titleText, cancelText, confirmText, messageText;

        public TextView titleView, messageView, confirmButton, cancelButton;

        public Context context;

        public int width, height;

        public LayoutConfirmationDialogBinding binding;

        public ConfirmationDialog dialog;

        public ConfirmationCallback callback;

        public ConfigViewModel viewModel;

        public ConfirmationDialogBuilder(Context context) {
            this.context = context;
        }

        public ConfirmationDialog build() {
            // A dialog made by an earlier build() call is reused rather than replaced.
            if (dialog == null) {
                dialog = new ConfirmationDialog(context);
            }

            LayoutInflater inflater = (LayoutInflater)
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // The context must also be a ViewModelStoreOwner, such as an activity, or this cast
            // throws ClassCastException.
            viewModel = new ViewModelProvider((ViewModelStoreOwner) context)
            .get(ConfigViewModel.class);
            
            binding =
            DataBindingUtil.inflate(inflater, R.layout.layout_confirmation_dialog, null, false);
            
            binding.setViewModel(viewModel);
            
            viewModel.refreshValue();
            
            dialog.addContentView(binding.getRoot(), new LinearLayout.LayoutParams
            (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            titleView = binding.tvConfirmDialogTip;
            messageView = binding.tvValue;

            confirmButton = binding.btnOk;
            cancelButton = binding.btnCancel;

            // A null or empty text keeps what the layout defines, so only the fields that were set
            // replace it.
            if (!TextUtils.isEmpty(titleText)) {
                titleView.setText(titleText);
            }

            if (!TextUtils.isEmpty(messageText)) {
                messageView.setText(messageText);
            }

            if (!TextUtils.isEmpty(confirmText)) {
                confirmButton.setText(confirmText);
            }
            if (!TextUtils.isEmpty(cancelText)) {
                cancelButton.setText(cancelText);
            }

            confirmButton.setOnClickListener(new ConfirmButtonListener(this));
            cancelButton.setOnClickListener(new DeclineButtonListener(this));

            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();

                // width and height go straight into the window attributes, so set them before
                // build(), in pixels or as a LayoutParams constant.
                params.width = width;
                params.height = height;

                window.setAttributes(params);
            }

            // Focus starts on the confirm button, so a D-pad user can accept at once.
            confirmButton.requestFocus();
            return dialog;
        }
    }
}
