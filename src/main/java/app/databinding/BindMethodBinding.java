/*
 * Abstract base for the bind-method layouts, keeping the tab layout, the view pager and the
 * ConfigViewModel that subclasses bind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.viewmodel.ConfigViewModel;

import com.daltelin.panelnet.view.widget.TvTabLayout;

/**
 * Bind method binding. Same shape as ActivitySettingPortBinding but with a plain ViewPager, and tipText is
 * not kept.
 */
public abstract class BindMethodBinding extends ViewDataBinding {

	public final TvTabLayout tabLayout;

	public final ViewPager viewPager;

	public ConfigViewModel mViewModel;

	/**
	 * The first layout argument and tipText are accepted but not stored; the landscape subclass
	 * passes its inner constraint layout as that first argument, not its RotateLayout.
	 */
	public BindMethodBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout rotateLayout,
                                TvTabLayout tabLayout, TextView tipText, ViewPager viewPager) {
		super(_bindingComponent, _root, _localFieldCount);
		this.tabLayout = tabLayout;
		this.viewPager = viewPager;
	}

	public abstract void setViewModel(ConfigViewModel viewModel);

}
