/*
 * Binds the portrait screen-rotation layout to a ConfigViewModel so that its root RotateLayout
 * turns to the angle held in the view model's valueLive. Setting the view model, a change in
 * valueLive, and invalidateAll each set a bit in mDirtyFlags and ask for a rebind. executeBindings
 * then takes and clears those bits under the lock, moves the observer to the current valueLive,
 * and pushes the unboxed angle to setAngle. mDirtyFlags is the state shared between the setter,
 * the LiveData callback and the binding pass, which is why every access to it is synchronized.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.viewmodel.ConfigViewModel;

import com.daltelin.panelnet.R;
import com.daltelin.panelnet.view.widget.RotateLayout;

public class ActivityScreenRotationPortBindingImpl extends ActivityScreenRotationPortBinding {

  /**
   * Maps each view id to its slot in the array built by mapBindings. Slot 0 is left for the root
   * RotateLayout, so these five ids fill slots 1 to 5, and the mapped array has 6 slots.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_screen_rotation, 1);
    sViewsWithIds.put(R.id.v_line, 2);
    sViewsWithIds.put(R.id.ll_btn, 3);
    sViewsWithIds.put(R.id.tv_btn_rotation_direction, 4);
    sViewsWithIds.put(R.id.tv_btn_start, 5);
  }
  
  public final RotateLayout mboundView0;
  
  /**
   * Starts with all bits set, so hasPendingBindings reports work even before the constructor
   * narrows it to the full-rebind bit.
   */
  public long mDirtyFlags = -1;

  public ActivityScreenRotationPortBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // the views are mapped once and handed to the private constructor
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private ActivityScreenRotationPortBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] os) {
    // A local field count of 1 is the one observed LiveData, valueLive, registered at slot 0. The
    // other slots are cast to the view types of this layout in the order the base constructor
    // expects.
    super(bindingComponent, root, 1, (LinearLayout) os[3], (TextView) os[4], (TextView) os[5], (TextView) os[1], (View) os[2]);
    this.mboundView0 = (RotateLayout) os[0];
    // Clears the tag on the root view once mapping has read it.
    this.mboundView0.setTag(null);
    // Stores this binding on its root view so it can be looked up again from that view.
    root.setTag(R.id.dataBinding, this);
      synchronized(this) {
              // Bit 0x4 makes the first executeBindings push an angle even though no view model
              // has been set yet.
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
    // Only variable id 4 is taken as the view model. The false result for any other id tells the
    // caller this binding did not use it.
    if (variableId == 4) {
      setViewModel((ConfigViewModel) variable);
    }
    return variableId == 4;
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
    // fieldId 0 means the LiveData value itself changed. Returning true tells the base class to
    // schedule a rebind.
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
    // Tells anything observing this binding that its view-model variable, id 4, was replaced.
    notifyPropertyChanged(4);
    requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Taking and clearing the flags under the lock means a change that arrives during this pass
      // sets fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int viewModelValueLiveGet = 0;
    LiveData<Integer> viewModelValueLive = null;
    ConfigViewModel viewModel = this.mViewModel;
    Integer viewModelValueLiveData = null;

    // The 0x7 mask covers all three dirty bits, so any kind of change recomputes the angle.
    if ((dirtyFlags & 0x7L) != 0) {


        if (viewModel != null) {
          // read viewModel.valueLive
          viewModelValueLive = viewModel.valueLive;
        }
        // Moves the observer from the previous LiveData to the current one. With a null view model
        // this passes null, so nothing is observed.
        updateLiveDataRegistration(0, viewModelValueLive);


		if (viewModelValueLive != null) {
			// read viewModel.valueLive.getValue()
			viewModelValueLiveData = viewModelValueLive.getValue();
		}


        // A null view model or a null value becomes 0, so the layout is set to angle 0. A stored
        // value of 90 gives setAngle(90).
        viewModelValueLiveGet = ViewDataBinding.safeUnbox(viewModelValueLiveData);
    }
    if ((dirtyFlags & 0x7L) != 0) {

      this.mboundView0.setAngle(viewModelValueLiveGet);
    }
  }
}
