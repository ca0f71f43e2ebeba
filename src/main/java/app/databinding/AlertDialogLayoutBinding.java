/*
 * Declares the typed handle for the alert dialog layout. The title, message, cancel and OK text
 * views passed to the constructor are kept as final fields. The viewModel field is filled only
 * through setViewModel, which a subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.ConfigViewModel;

public abstract class AlertDialogLayoutBinding extends ViewDataBinding {
    public final TextView btnCancel;
    public final TextView btnOk;
    public final TextView tvMessage;
    public final TextView tvTitle;

    public ConfigViewModel viewModel;

    public AlertDialogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView btnCancel
        , TextView btnOk
        , TextView tvMessage
        , TextView tvTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    public abstract void setViewModel(ConfigViewModel viewModel);

}
