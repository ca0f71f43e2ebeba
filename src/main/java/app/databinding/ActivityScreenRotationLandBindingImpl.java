/*
 * Binds the screen rotation layout, rooted in a RotateLayout, to a ConfigViewModel and turns that
 * root by the integer in valueLive. It uses the same flag scheme as the device-info bindings, but
 * with variable id 4. Bit 0x1 marks a valueLive change, 0x2 a new view model and 0x4 invalidate
 * all, and executeBindings consumes all of them.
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

public class ActivityScreenRotationLandBindingImpl extends ActivityScreenRotationLandBinding  {

    /**
     * Slots 1 to 5 hold the title, the line, the button row and the two button labels; slot 0 is
     * the root, hence the 6 passed to mapBindings.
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

    public long mDirtyFlags = -1;

    public ActivityScreenRotationLandBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // the views are mapped once and handed to the private constructor
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ActivityScreenRotationLandBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] os) {
        // The casts follow the parent's parameter order: os[3] is the button row, os[4] and os[5]
        // are the two labels the parent keeps, os[1] is the title and os[2] is the line.
        super(bindingComponent, root, 1, (LinearLayout) os[3], (TextView) os[4], (TextView) os[5], (TextView) os[1], (View) os[2]);
        this.mboundView0 = (RotateLayout) os[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Only the invalidate bit is set, so the constructor's rebind applies an angle, which
            // is 0 while no view model is set.
            this.mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Here the view model's variable id is 4, unlike the device-info screens; other ids return
        // false.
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
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelValueLive((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelValueLive(androidx.lifecycle.MutableLiveData ViewModelValueLive, int fieldId) {
        // fieldId 0 marks 0x1 and returns true, so the framework schedules another binding pass.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ConfigViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // OR keeps pending bits, and 0x2 alone triggers the angle recompute.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a concurrent change is not lost.
            mDirtyFlags = 0;
        }
        int viewModelValueLiveGet = 0;
        ConfigViewModel viewModel = this.viewModel;
        LiveData<Integer> viewModelValueLive = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.valueLive
                    viewModelValueLive = viewModel.valueLive;
                }
                // Passing null drops the previous observer, so a replaced view model no longer
                // drives rebinds.
                updateLiveDataRegistration(0, viewModelValueLive);


                // A null LiveData and a null value both unbox to 0; a value of 270 gives
                // setAngle(270).
                viewModelValueLiveGet = ViewDataBinding.safeUnbox(viewModelValueLive != null ? viewModelValueLive.getValue() : null);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView0.setAngle(viewModelValueLiveGet);
        }
    }
}
