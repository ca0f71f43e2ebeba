/*
 * Binds the landscape user-agreement layout to a ConfigViewModel so that its root RotateLayout
 * follows the angle in valueLive. The constructor maps two slots, stores the binding on the root
 * and marks a full rebind. setViewModel and valueLive changes OR bits into mDirtyFlags and request
 * a rebind. executeBindings takes the bits under the lock, re-registers the observer and calls
 * setAngle. All access to mDirtyFlags holds the object lock, so a change raised while the pass
 * runs is kept for the next pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.daltelin.panelnet.R;
import com.daltelin.panelnet.view.widget.RotateLayout;

import app.viewmodel.ConfigViewModel;

public class ActivityUserAgreementLandBindingImpl
  extends ActivityUserAgreementLandBinding
{
  /**
   * Only webView_layout is mapped by id, into slot 1. Slot 0 is the root, so mapBindings builds 2
   * slots.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * All bits set until the constructor narrows them to 4, so the binding counts as pending from
   * creation.
   */
  public long mDirtyFlags = -1L;
  public final RotateLayout rotateLayout;
  
  static
  {
    sViewsWithIds.put(R.id.webView_layout, 1);
  }
  
  public ActivityUserAgreementLandBindingImpl(androidx.databinding.DataBindingComponent paramComponent, View paramView)
  {
    this(paramComponent, paramView, ViewDataBinding.mapBindings(paramComponent, paramView, 2, null, sViewsWithIds));
  }
  
  private ActivityUserAgreementLandBindingImpl(androidx.databinding.DataBindingComponent paramComponent, View paramView, Object[] paramArrayOfObject)
  {
    super(paramComponent, paramView, 1, (ConstraintLayout)paramArrayOfObject[1]);
    rotateLayout = (RotateLayout)paramArrayOfObject[0];
    // Clears the root's tag after mapping has used it.
    rotateLayout.setTag(null);
    paramView.setTag(R.id.dataBinding, this);
    synchronized (this)
    {
      // Bit 4 is the full-rebind bit. It ensures the first pass applies an angle.
      mDirtyFlags = 4L;
    }
    requestRebind();
  }
  
  @Override
  public void executeBindings()
  {
    long l;
    synchronized (this)
    {
      // Copying and zeroing inside one lock keeps any change made during the pass for the next
      // one.
      l = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    ConfigViewModel localConfigViewModel = viewModel;
    int i;
    if ((l & 0x7) != 0L)
    {
      Object localObject;
      if (localConfigViewModel != null) {
        // localObject first holds the LiveData and is later reused for its Integer value.
        localObject = localConfigViewModel.valueLive;
      } else {
        localObject = null;
      }
      // Points observation slot 0 at the current LiveData. A null view model passes null, which
      // leaves nothing observed.
      updateLiveDataRegistration(0, (LiveData)localObject);
      if (localObject != null) {
        localObject = (Integer)((LiveData)localObject).getValue();
      } else {
        localObject = null;
      }
      // safeUnbox gives 0 for a null Integer. For example, no view model yields angle 0, and a
      // stored 90 yields 90.
      i = ViewDataBinding.safeUnbox((Integer)localObject);
    }
    else
    {
      // When no bit is set, the angle stays 0, but setAngle is skipped below.
      i = 0;
    }
    if ((l & 0x7) != 0L) {
      rotateLayout.setAngle(i);
    }
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      mDirtyFlags = 4L;
    }
    requestRebind();
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable)
  {
    if (variableId == 3) {
      setViewModel((ConfigViewModel) variable);
    }
    return variableId == 3;
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      // Any set bit, including the starting all-ones value, means a pass is still due.
      if (mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  public boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    // Only local field 0, valueLive, is observed. Other fields are reported as unhandled.
    if (paramInt1 != 0) {
      return false;
    }
    return onChangeViewModelValueLive((androidx.lifecycle.MutableLiveData)paramObject, paramInt2);
  }
  
  private boolean onChangeViewModelValueLive(androidx.lifecycle.MutableLiveData paramValueLive, int paramInt)
  {
    // paramInt is the changed field id. Only 0, the LiveData value itself, marks bit 1.
    if (paramInt == 0)
    {
      synchronized (this)
      {
        mDirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }
  
  @Override
  public void setViewModel(ConfigViewModel paramConfigViewModel)
  {
    viewModel = paramConfigViewModel;
    synchronized (this)
    {
      mDirtyFlags |= 2L;
    }
    // Property id 3 is the view-model id for this binding; ActivityMainPortBindingImpl uses 4 for the same
    // role.
    notifyPropertyChanged(3);
    requestRebind();
  }
}
