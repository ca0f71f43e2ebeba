/*
 * Holds the four text views of a confirmation dialog and the ConfigViewModel it binds to; the
 * constructor keeps the texts by position, and setViewModel is left to the concrete binding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.ConfigViewModel;

public abstract class LayoutConfirmationDialogBinding
  extends ViewDataBinding
{
  public final TextView tvConfirmDialogTip;
  public final TextView btnOk;
  public final TextView btnCancel;
  public final TextView tvValue;
  /**
   * Set through setViewModel; may be null until then.
   */
  public ConfigViewModel viewModel;
  
  /**
   * Text argument order maps to cancel, ok, value, tip; the layout sits between ok
   * and value.
   */
  public LayoutConfirmationDialogBinding(Object paramObject, View paramView, int paramInt1, TextView paramTextView1, TextView paramTextView2, ConstraintLayout paramConstraintLayout, TextView paramTextView3, TextView paramTextView4)
  {
    super(paramObject, paramView, paramInt1);
    btnCancel = paramTextView1;
    btnOk = paramTextView2;
    tvValue = paramTextView3;
    tvConfirmDialogTip = paramTextView4;
  }
  
  public abstract void setViewModel(ConfigViewModel paramConfigViewModel);
}
