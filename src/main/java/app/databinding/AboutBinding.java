/*
 * Base binding for an about screen. It holds four clickable item rows, the root layout and two tip
 * text views, which a concrete layout binding fills in from its mapped bindings array. It also
 * holds the AppViewModel that the concrete binding's click handling reads, and subclasses
 * implement setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.AppViewModel;

public abstract class AboutBinding extends ViewDataBinding {
	public final androidx.constraintlayout.widget.ConstraintLayout appUpdateItem;

	public final androidx.constraintlayout.widget.ConstraintLayout privacyPolicyItem;

	public final androidx.constraintlayout.widget.ConstraintLayout serverEntryItem;

	public final androidx.constraintlayout.widget.ConstraintLayout userAgreementItem;

	public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

	public final TextView progressTipView;

	public final TextView versionTipView;

	/**
	 * Not set here; the subclass's setViewModel assigns it, and click handlers read it at click
	 * time.
	 */
	public AppViewModel mViewModel;

	/**
	 * Only seven of the passed views are kept; the three image views and the other four tip text
	 * views are accepted and dropped.
	 */
	public AboutBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout appUpdateItem,
						   androidx.constraintlayout.widget.ConstraintLayout privacyPolicyItem, androidx.constraintlayout.widget.ConstraintLayout serverEntryItem,
						   androidx.constraintlayout.widget.ConstraintLayout userAgreementItem, androidx.constraintlayout.widget.ConstraintLayout rootLayout, ImageView iv_privacy_policy_tip,
						   ImageView iv_server_entrance_tip, ImageView iv_user_agreement_tip, TextView tv_app_update_tip, TextView progressTipView, TextView versionTipView, TextView tv_privacy_policy_tip,
						   TextView tv_server_entrance_tip, TextView tv_user_agreement_tip) {
		super(_bindingComponent, _root, _localFieldCount);
		this.appUpdateItem = appUpdateItem;
		this.privacyPolicyItem = privacyPolicyItem;
		this.serverEntryItem = serverEntryItem;
		this.userAgreementItem = userAgreementItem;
		this.rootLayout = rootLayout;
		this.progressTipView = progressTipView;
		this.versionTipView = versionTipView;
	}

	public abstract void setViewModel(AppViewModel viewModel);

}
