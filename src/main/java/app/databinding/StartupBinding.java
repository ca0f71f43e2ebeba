/*
 * Abstract startup-screen binding that holds only the ConfigViewModel its subclass binds; the
 * constructor accepts the root constraint layout and two image views but does not keep them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.ConfigViewModel;

public abstract class StartupBinding extends ViewDataBinding {

	public ConfigViewModel mViewModel;

	public StartupBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clStartupRoot, ImageView imageView, ImageView imageView2) {
		super(_bindingComponent, _root, _localFieldCount);
	}

	public abstract void setViewModel(ConfigViewModel viewModel);

}
