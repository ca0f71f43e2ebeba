/*
 * Abstract data binding for the portrait no-network layout, holding the error handle button, error
 * type icon and error type text, with setViewModel left abstract.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.ConfigViewModel;

public abstract class ActivityNoNetPortBinding extends ViewDataBinding {
    public final TextView errorHandleButton;
    public final ImageView errorTypeIcon;
    public final TextView errorTypeText;

    public ConfigViewModel viewModel;

    /**
     * Views are assigned by position, so a subclass must pass the button, the icon and then the
     * text, in that order.
     */
    public ActivityNoNetPortBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView errorHandleButton
        , ImageView errorTypeIcon
        , TextView errorTypeText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorHandleButton = errorHandleButton;
        this.errorTypeIcon = errorTypeIcon;
        this.errorTypeText = errorTypeText;
    }

    public abstract void setViewModel(ConfigViewModel viewModel);

}
