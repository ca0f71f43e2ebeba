/*
 * Abstract binding for the portrait settings layout. It holds the tab layout, tip text and view
 * pager passed in by the generated subclass, plus the view model that subclass sets and reads when
 * it binds.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.ConfigViewModel;

import com.daltelin.panelnet.view.widget.DisableViewPager;
import com.daltelin.panelnet.view.widget.TvTabLayout;

public abstract class ActivitySettingPortBinding extends ViewDataBinding {
	public final TvTabLayout tabLayout;

	public final TextView tipText;

	public final DisableViewPager viewPager;

	public ConfigViewModel mViewModel;

	/**
	 * The generated subclass supplies each view already cast from its mapped slot.
	 */
	public ActivitySettingPortBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout rotateLayout,
							  TvTabLayout tabLayout, TextView tipText, DisableViewPager viewPager) {
		super(_bindingComponent, _root, _localFieldCount);
		this.tabLayout = tabLayout;
		this.tipText = tipText;
		this.viewPager = viewPager;
	}

	public abstract void setViewModel(ConfigViewModel viewModel);

}
