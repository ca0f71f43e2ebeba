/*
 * Abstract binding for the portrait user-agreement layout. It holds the ConstraintLayout taken
 * from mapped slot 1 and the view model that the generated subclass assigns and reads.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.ConfigViewModel;

public abstract class ActivityUserAgreementPortBinding
  extends ViewDataBinding
{
  public final ConstraintLayout rootLayout;
  public ConfigViewModel viewModel;
  
  public ActivityUserAgreementPortBinding(Object paramObject, View paramView, int paramInt, ConstraintLayout paramConstraintLayout)
  {
    super(paramObject, paramView, paramInt);
    rootLayout = paramConstraintLayout;
  }
  
  public abstract void setViewModel(ConfigViewModel paramConfigViewModel);
}
