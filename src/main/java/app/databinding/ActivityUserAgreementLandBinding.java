/*
 * Abstract binding for the landscape user-agreement layout. It keeps the ConstraintLayout handed
 * in from mapped slot 1 and the view model that the generated subclass sets and reads.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.ConfigViewModel;

public abstract class ActivityUserAgreementLandBinding
  extends ViewDataBinding
{
  public final ConstraintLayout rootLayout;
  public ConfigViewModel viewModel;
  
  public ActivityUserAgreementLandBinding(Object paramObject, View paramView, int paramInt, ConstraintLayout paramConstraintLayout)
  {
    super(paramObject, paramView, paramInt);
    rootLayout = paramConstraintLayout;
  }
  
  public abstract void setViewModel(ConfigViewModel paramConfigViewModel);
}
