/*
 * Data binding for the portrait main layout that rotates the root RotateLayout by the integer in
 * the view model's valueLive. setViewModel, invalidateAll and the LiveData change callback mark
 * mDirtyFlags with 0x2, 0x4 and 0x1, and the first two also request a rebind. executeBindings
 * takes and clears the flags under the lock, moves the slot-0 observer to the current valueLive
 * and applies its value with setAngle.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.viewpager.widget.ViewPager;

import com.daltelin.panelnet.R;
import com.daltelin.panelnet.view.widget.RotateLayout;
import com.daltelin.panelnet.view.widget.TvTabLayout;

import app.viewmodel.ConfigViewModel;

public class ActivityMainPortBindingImpl
  extends ActivityMainPortBinding
{
  /**
   * Slot numbers for mapBindings; slot 0 is the root and needs no entry.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  public long mDirtyFlags = -1L;
  public final RotateLayout rotateLayout;
  
  static
  {
    sViewsWithIds.put(R.id.cl_rootLayout, 1);
    sViewsWithIds.put(R.id.cl_qr_wrap, 2);
    sViewsWithIds.put(R.id.tv_qr_tip, 3);
    sViewsWithIds.put(R.id.iv_qrcode, 4);
    sViewsWithIds.put(R.id.iv_gray_line1, 5);
    sViewsWithIds.put(R.id.tv_gray_line, 6);
    sViewsWithIds.put(R.id.iv_gray_line2, 7);
    sViewsWithIds.put(R.id.textView3, 8);
    sViewsWithIds.put(R.id.tv_screenid, 9);
    sViewsWithIds.put(R.id.cl_bindtip_wrap, 10);
    sViewsWithIds.put(R.id.ttl_bind, 11);
    sViewsWithIds.put(R.id.vp_main, 12);
  }
  
  public ActivityMainPortBindingImpl(androidx.databinding.DataBindingComponent paramComponent, View paramView)
  {
    this(paramComponent, paramView, ViewDataBinding.mapBindings(paramComponent, paramView, 13, null, sViewsWithIds));
  }
  
  private ActivityMainPortBindingImpl(androidx.databinding.DataBindingComponent paramComponent, View paramView, Object[] paramArrayOfObject)
  {
    // Slots are passed in a different order from the table: the first ConstraintLayout argument is
    // bindings[10] (cl_bindtip_wrap), then [2] and [1]. So qrCodeImage gets bindings[4],
    // screenIdText gets [9], titleTabs gets [11] and mainPager gets [12].
    super(paramComponent, paramView, 1, (ConstraintLayout)paramArrayOfObject[10], (ConstraintLayout)paramArrayOfObject[2], (ConstraintLayout)paramArrayOfObject[1], (ImageView)paramArrayOfObject[5], (ImageView)paramArrayOfObject[7], (ImageView)paramArrayOfObject[4], (TextView)paramArrayOfObject[8], (TvTabLayout)paramArrayOfObject[11], (TextView)paramArrayOfObject[6], (TextView)paramArrayOfObject[3], (TextView)paramArrayOfObject[9], (ViewPager)paramArrayOfObject[12]);
    rotateLayout = (RotateLayout)paramArrayOfObject[0];
    rotateLayout.setTag(null);
    paramView.setTag(R.id.dataBinding, this);
    synchronized (this)
    {
      // A full-rebind bit, so the first pass sets the angle even before a view model exists.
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
      l = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    ConfigViewModel localConfigViewModel = viewModel;
    int i;
    if ((l & 0x7) != 0L)
    {
      Object localObject;
      if (localConfigViewModel != null) {
        localObject = localConfigViewModel.valueLive;
      } else {
        localObject = null;
      }
      // Passing null when there is no view model leaves slot 0 observing nothing.
      updateLiveDataRegistration(0, (LiveData)localObject);
      if (localObject != null) {
        localObject = (Integer)((LiveData)localObject).getValue();
      } else {
        localObject = null;
      }
      // A null Integer unboxes to 0; an Integer of 270 gives i = 270.
      i = ViewDataBinding.safeUnbox((Integer)localObject);
    }
    else
    {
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
      // Assigned rather than ORed: bit 0x4 already triggers a full pass, so pending bits need not
      // be kept.
      mDirtyFlags = 4L;
    }
    requestRebind();
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable)
  {
    // Only variable id 4 is handled; other ids return false and change nothing.
    if (variableId == 4) {
      setViewModel((ConfigViewModel) variable);
    }
    return variableId == 4;
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  public boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    // Slot 0 is the only observed field; any other slot reports no change.
    if (paramInt1 != 0) {
      return false;
    }
    return onChangeViewModelValueLive((androidx.lifecycle.MutableLiveData)paramObject, paramInt2);
  }
  
  private boolean onChangeViewModelValueLive(androidx.lifecycle.MutableLiveData paramValueLive, int paramInt)
  {
    // Only field id 0 sets bit 0x1; requestRebind is not called here.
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
    notifyPropertyChanged(4);
    requestRebind();
  }
}
