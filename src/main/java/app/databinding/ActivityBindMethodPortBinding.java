/*
 * Abstract data binding for the bind-method layout: it keeps the tab strip and view pager passed
 * to its constructor and leaves setViewModel to ActivityBindMethodPortBindingImpl, which drives
 * the root's rotation from the view model.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.viewmodel.ConfigViewModel;

import com.daltelin.panelnet.view.widget.TvTabLayout;

public abstract class ActivityBindMethodPortBinding extends ViewDataBinding {

	public final TvTabLayout tabLayout;

	public final ViewPager viewPager;

	/**
	 * Written by setViewModel in the subclass and read there by executeBindings.
	 */
	public ConfigViewModel mViewModel;

	public ActivityBindMethodPortBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout rotateLayout,
                               TvTabLayout tabLayout, TextView tipText, ViewPager viewPager) {
		super(_bindingComponent, _root, _localFieldCount);
		this.tabLayout = tabLayout;
		this.viewPager = viewPager;
	}

	public abstract void setViewModel(ConfigViewModel viewModel);

}
