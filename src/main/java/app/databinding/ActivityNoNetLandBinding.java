/*
 * Abstract data binding for the landscape no-network layout, holding the error handle button,
 * error type text and status icon; ActivityNoNetLandBindingImpl implements setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.ConfigViewModel;

/**
 * Base binding for the no-network screen; the image sits between the two text arguments in the constructor.
 */
public abstract class ActivityNoNetLandBinding
  extends ViewDataBinding
{
  public final TextView errorHandleButton;
  public final TextView errorTypeText;
  public final ImageView statusIcon;
  public ConfigViewModel viewModel;
  
  /**
   * ActivityNoNetLandBindingImpl passes bindings[3], [1] and [2], so the button is
   * btn_error_handle and the icon is iv_error_type.
   */
  public ActivityNoNetLandBinding(Object paramObject, View paramView, int paramInt, TextView paramTextView1, ImageView paramImageView, TextView paramTextView2)
  {
    super(paramObject, paramView, paramInt);
    errorHandleButton = paramTextView1;
    statusIcon = paramImageView;
    errorTypeText = paramTextView2;
  }
  
  public abstract void setViewModel(ConfigViewModel paramConfigViewModel);
}
