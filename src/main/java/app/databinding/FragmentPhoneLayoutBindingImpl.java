/*
 * Concrete binding for the phone layout, which has no variables and no expressions. The
 * constructor maps the inflated tree into six slots and marks the binding dirty. Every rebind then
 * only clears the dirty flag, after which hasPendingBindings reports false until invalidateAll
 * marks it dirty again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.daltelin.panelnet.R;

public class FragmentPhoneLayoutBindingImpl extends FragmentPhoneLayoutBinding {

  /**
   * Maps each view id to its slot in the array built by mapBindings; slot 0 holds the root
   * ConstraintLayout and is not listed here.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_phone_bind_scan, 1);
    sViewsWithIds.put(R.id.iv_phone_bind_arrow, 2);
    sViewsWithIds.put(R.id.iv_phone_bind_add, 3);
    sViewsWithIds.put(R.id.tv_tip_scan_qr, 4);
    sViewsWithIds.put(R.id.tv_tip_add_screen, 5);
  }
  
  public final ConstraintLayout mboundView0;
  
  /**
   * Starts at -1, but the constructor replaces it with 0x1 before the first rebind; any non-zero
   * value counts as pending.
   */
  public long mDirtyFlags = -1;

  public FragmentPhoneLayoutBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // the views are mapped once and handed to the private constructor
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private FragmentPhoneLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] os) {
    // Slots line up with the id table: 3 is the add icon, 2 the arrow, 1 the scan icon, 5 the
    // add-screen tip and 4 the scan-QR tip.
    super(bindingComponent, root, 0, (ImageView) os[3], (ImageView) os[2], (ImageView) os[1], (TextView) os[5], (TextView) os[4]);
    this.mboundView0 = (ConstraintLayout) os[0];
    this.mboundView0.setTag(null);
    // Tagging the root with R.id.dataBinding lets the library look this binding up from the view.
    root.setTag(R.id.dataBinding, this);
      synchronized(this) {
              mDirtyFlags = 0x1L;
      }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables, so every id is refused.
    return false;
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
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // Clearing to 0 ends the pending state; there are no views to update.
      mDirtyFlags = 0;
    }
  }
}
