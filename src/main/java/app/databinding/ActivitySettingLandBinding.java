/*
 * Abstract binding for the landscape settings layout. It keeps the tab layout, result text and
 * view pager handed in by the generated subclass, and leaves setViewModel to that subclass.
 * mViewModel is written by the subclass's setter and read during its binding pass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.ConfigViewModel;

import com.daltelin.panelnet.view.widget.DisableViewPager;
import com.daltelin.panelnet.view.widget.TvTabLayout;

public abstract class ActivitySettingLandBinding extends ViewDataBinding {
  @NonNull
  public final TvTabLayout mTabLayout;

  @NonNull
  public final TextView mBindResult;

  @NonNull
  public final DisableViewPager mViewPager;

  public ConfigViewModel mViewModel;

  public ActivitySettingLandBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clSettingRoot, TvTabLayout ttlSettingTitle, TextView tvBindResult,
      DisableViewPager vpSetting) {
    // _localFieldCount tells the base class how many observable fields the subclass registers. The
    // landscape implementation passes 1.
    super(_bindingComponent, _root, _localFieldCount);
    this.mTabLayout = ttlSettingTitle;
    this.mBindResult = tvBindResult;
    this.mViewPager = vpSetting;
  }

  public abstract void setViewModel(@Nullable ConfigViewModel viewModel);
}
