/*
 * Declares the portrait rotation binding's two button label views and its ConfigViewModel
 * variable, which subclasses set through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.ConfigViewModel;

public abstract class ActivityScreenRotationPortBinding extends ViewDataBinding {
  @NonNull
  public final TextView mTvRotationDirection;

  @NonNull
  public final TextView mTvStart;

  public ConfigViewModel mViewModel;

  /**
   * The button row, title and line are accepted but not stored; tvBtnRotationDirection and
   * tvBtnStart are kept as mTvRotationDirection and mTvStart.
   */
  public ActivityScreenRotationPortBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llBtn, TextView tvBtnRotationDirection, TextView tvBtnStart,
      TextView tvScreenRotation, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mTvRotationDirection = tvBtnRotationDirection;
    this.mTvStart = tvBtnStart;
  }

  public abstract void setViewModel(@Nullable ConfigViewModel viewModel);
}
