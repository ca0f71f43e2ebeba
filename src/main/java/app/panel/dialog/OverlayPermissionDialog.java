/*
 * Declares the floating dialog for the overlay permission request and a Builder that holds its
 * context, binding, view-model, views, texts, built dialog and callback as public fields. The
 * Builder's constructor stores only the context; every other field starts null until assigned.
 * OverlayPermissionClickListener reads the callback.
 */
package app.panel.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import app.databinding.AlertDialogLayoutBinding;
import app.viewmodel.ConfigViewModel;

import com.daltelin.panelnet.R;

public class OverlayPermissionDialog extends AppCompatDialog {
    public OverlayPermissionDialog(Context context) {
        super(context, R.style.FloatDialog);
    }

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
    }

    public static class Builder {
        public Context context;
        public AlertDialogLayoutBinding binding;
        public ConfigViewModel viewModel;

        public TextView titleView;
        public TextView messageView;
        public TextView okButton;
        public TextView cancelButton;

        public String titleText;
        public String messageText;
        public String confirmText;
        public String cancelText;

        public OverlayPermissionDialog dialog;
        public OverlayCallback callback;

        public Builder(Context context) {
            this.context = context;
        }
    }

    /**
     * 申请悬浮框权限回调
     */
    public interface OverlayCallback {
    }
}
