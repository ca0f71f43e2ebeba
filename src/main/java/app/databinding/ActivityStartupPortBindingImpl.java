/*
 * Binds the portrait startup layout to a ConfigViewModel so that its root RotateLayout follows the
 * angle in valueLive. Construction maps the views, tags the root with this binding and marks a
 * full rebind. setViewModel and changes to valueLive set bits in dirtyFlags and request a rebind.
 * executeBindings swaps the flags for zero under the lock, keeps the observer on the current
 * valueLive and applies the unboxed angle. The lock guards dirtyFlags because it is written from
 * setters and LiveData callbacks as well as the binding pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.viewmodel.ConfigViewModel;

import com.daltelin.panelnet.R;
import com.daltelin.panelnet.view.widget.RotateLayout;

public class ActivityStartupPortBindingImpl extends ActivityStartupPortBinding  {

    /**
     * Resource id to slot table: the three ids take slots 1 to 3, and slot 0 is the root, giving 4
     * slots in all.
     */
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();

    public final RotateLayout mboundView0;

    /**
     * Begins all ones, which counts as pending, until the constructor sets the full-rebind bit.
     */
    public long dirtyFlags = -1L;
    static {
        viewIdIndexes.put(R.id.cl_startup_root, 1);

        viewIdIndexes.put(R.id.imageView, 2);

        viewIdIndexes.put(R.id.imageView2, 3);
    }



    public ActivityStartupPortBindingImpl (androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, viewIdIndexes));
    }

    private ActivityStartupPortBindingImpl (androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        // One local field is observed, valueLive. The three mapped views are passed to the base in
        // slot order.
        super(component, view, 1
                , (ConstraintLayout) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3]);
        mboundView0 = (RotateLayout) bindings[0];
        mboundView0.setTag(null);
        // Records this binding on the root view for later lookup from that view.
        view.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Bit 4 requests a full rebind, so the first pass sets the angle even with no view
            // model.
            dirtyFlags = 4L;
        }
        requestRebind();
    }



    @Override
    public void executeBindings() {
        long flags;
        synchronized(this) {
            // Taking and zeroing the flags together means a change made during this pass is left
            // for the next pass.
            flags = dirtyFlags;
            dirtyFlags = 0;
        }

        ConfigViewModel viewModel = this.viewModel;
        int intValue = 0;
        LiveData<Integer> values = null;

        if ((flags & 7) != 0) {


            if (viewModel != null) {
                values = viewModel.valueLive;
            }
            // Rebinds observation slot 0 to the current valueLive. Passing null clears it when
            // there is no view model.
            updateLiveDataRegistration(0, values);


            // A missing view model or value unboxes to 0. A stored 90 becomes 90.
            intValue = ViewDataBinding.safeUnbox(values != null ? values.getValue() : null);
        }
        if ((flags & 7) != 0) {

            mboundView0.setAngle(intValue);
        }
    }



    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 4 is this layout's view model. For any other id the false result signals
        // that it was not applied.
        if (variableId == 4) {
            setViewModel((ConfigViewModel) variable);
        }
        return variableId == 4;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelValue((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelValue(androidx.lifecycle.MutableLiveData viewModelValue, int fieldId) {
        // fieldId 0 is a value change of the LiveData. Any other id is ignored.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(ConfigViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Announces that variable 4 changed to anything observing this binding.
        notifyPropertyChanged(4);
        requestRebind();
    }
}
