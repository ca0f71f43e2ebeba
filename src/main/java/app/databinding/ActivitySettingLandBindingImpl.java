/*
 * Binds the landscape settings layout to a ConfigViewModel so that its root RotateLayout follows
 * the angle in valueLive. The constructor maps the views, stores itself on the root and marks a
 * full rebind. After that, setViewModel and valueLive changes OR bits into mDirtyFlags and request
 * a rebind. executeBindings consumes those bits under the lock, re-points the LiveData observer
 * and calls setAngle. Setters and the LiveData callback may run outside the binding pass, so every
 * read and write of mDirtyFlags is synchronized.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.viewmodel.ConfigViewModel;

import com.daltelin.panelnet.R;
import com.daltelin.panelnet.view.widget.DisableViewPager;
import com.daltelin.panelnet.view.widget.RotateLayout;
import com.daltelin.panelnet.view.widget.TvTabLayout;

public class ActivitySettingLandBindingImpl extends ActivitySettingLandBinding {

  /**
   * Resource id to slot table for mapBindings. Slot 0 is the root RotateLayout, so the four ids
   * fill slots 1 to 4 and the array has 5 slots.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl_setting_root, 1);
    sViewsWithIds.put(R.id.tv_bind_result, 2);
    sViewsWithIds.put(R.id.ttl_setting_title, 3);
    sViewsWithIds.put(R.id.vp_setting, 4);
  }
  
  public final RotateLayout mboundView0;
  
  /**
   * All ones at first, so the binding counts as pending until the constructor replaces it with the
   * full-rebind bit.
   */
  public long mDirtyFlags = -1;

  public ActivitySettingLandBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // the views are mapped once and handed to the private constructor
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ActivitySettingLandBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] os) {
    // Slots go to the base constructor as root layout 1, tab layout 3, text 2 and pager 4. This
    // order differs from the table order, so the casts must match the base parameters, not the
    // ids.
    super(bindingComponent, root, 1, (ConstraintLayout) os[1], (TvTabLayout) os[3], (TextView) os[2], (DisableViewPager) os[4]);
    this.mboundView0 = (RotateLayout) os[0];
    this.mboundView0.setTag(null);
    // Lets code that holds only the root view get back to this binding.
    root.setTag(R.id.dataBinding, this);
      synchronized(this) {
              // Bit 0x4 is the full-rebind bit. It guarantees the first pass sets the angle even
              // with no view model yet.
              mDirtyFlags = 0x4L;
      }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // This layout's view model uses variable id 6. Any other id is refused by returning false.
    if (variableId == 6) {
      setViewModel((ConfigViewModel) variable);
    }
    return variableId == 6;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelValueLive((androidx.lifecycle.MutableLiveData) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelValueLive(androidx.lifecycle.MutableLiveData ViewModelValueLive, int fieldId) {
    // Only fieldId 0, a change of the LiveData value, marks bit 0x1. Other field ids are reported
    // as unhandled.
    if (fieldId == 0) {
      synchronized(this) {
      		mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable ConfigViewModel ViewModel) {
    this.mViewModel = ViewModel;
      synchronized(this) {
              mDirtyFlags |= 0x2L;
      }
    // Raises a change for variable id 6 so that observers of this binding see the new view model.
    notifyPropertyChanged(6);
    requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // Snapshot then reset, inside the lock, so updates made while this pass runs are kept for
      // the next pass.
      mDirtyFlags = 0;
    }
    int viewModelValueLiveGet = 0;
    LiveData<Integer> viewModelValueLive = null;
    ConfigViewModel viewModel = this.mViewModel;
    Integer viewModelValueLiveData = null;

    // Any of bits 0x1, 0x2 or 0x4 leads to the same recompute, because only one value is bound.
    if ((dirtyFlags & 0x7L) != 0) {


        if (viewModel != null) {
          // read viewModel.valueLive
          viewModelValueLive = viewModel.valueLive;
        }
        // Registering on every pass keeps the observer on whichever LiveData the current view
        // model holds. If the view model is null, the old registration is dropped.
        updateLiveDataRegistration(0, viewModelValueLive);


		if (viewModelValueLive != null) {
			// read viewModel.valueLive.getValue()
			viewModelValueLiveData = viewModelValueLive.getValue();
		}


        // safeUnbox maps a null Integer to 0. For example, a LiveData holding 180 gives 180, and
        // an unset one gives 0.
        viewModelValueLiveGet = ViewDataBinding.safeUnbox(viewModelValueLiveData);
    }
    if ((dirtyFlags & 0x7L) != 0) {

      this.mboundView0.setAngle(viewModelValueLiveGet);
    }
  }
}
