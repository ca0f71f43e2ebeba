/*
 * Abstract base for the update dialog binding that keeps the two buttons, the three content text
 * views and the ConfigViewModel a subclass binds.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.ConfigViewModel;

public abstract class UpdateDialogBinding extends ViewDataBinding {

	public final TextView btnCancel;

	public final TextView btnUpdate;

	public final TextView tvDetailContent;

	public final TextView tvSizeContent;

	public final TextView tvVersionContent;

	public ConfigViewModel mViewModel;

	/**
	 * The three tip views and titleView are taken but not stored, so they have no field; argument
	 * order must match the subclass's super call.
	 */
	public UpdateDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnCancel, TextView btnUpdate,
                                  TextView tvDetailContent, TextView tvDetailTip, TextView tvSizeContent, TextView tvSizeTip, TextView titleView,
                                  TextView tvVersionContent, TextView tvVersionTip) {
		super(_bindingComponent, _root, _localFieldCount);
		this.btnCancel = btnCancel;
		this.btnUpdate = btnUpdate;
		this.tvDetailContent = tvDetailContent;
		this.tvSizeContent = tvSizeContent;
		this.tvVersionContent = tvVersionContent;
	}

	public abstract void setViewModel(ConfigViewModel viewModel);

}
