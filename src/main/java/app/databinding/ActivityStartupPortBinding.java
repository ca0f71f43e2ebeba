/*
 * Abstract binding for the portrait startup layout. It holds the ConfigViewModel that the
 * generated subclass sets and reads when it binds, and requires that subclass to implement
 * setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.ConfigViewModel;

public abstract class ActivityStartupPortBinding extends ViewDataBinding {

    public ConfigViewModel viewModel;

    public ActivityStartupPortBinding(Object bindingComponent, View view, int localFieldCount
        , ConstraintLayout clStartupRoot, ImageView imageView, ImageView imageView2) {
        super(bindingComponent, view, localFieldCount);

    }
    public abstract void setViewModel(ConfigViewModel viewModel);

}
