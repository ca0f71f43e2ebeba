/*
 * Binds the portrait user-agreement layout to a ConfigViewModel, driving the angle of the root
 * RotateLayout from valueLive. The constructor maps two slots, links the binding to the root view
 * and marks a full rebind. setViewModel and LiveData value changes set bits in mDirtyFlags and
 * request a rebind. executeBindings takes and clears the bits under the lock, observes the current
 * valueLive and applies setAngle. Every use of mDirtyFlags is synchronized, because it is written
 * from setters and the LiveData callback as well as from the pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.viewmodel.ConfigViewModel;
import com.daltelin.panelnet.R;
import com.daltelin.panelnet.view.widget.RotateLayout;

public class ActivityUserAgreementPortBindingImpl extends ActivityUserAgreementPortBinding {

    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // The webView_layout id goes to slot 1, which the base stores as rootLayout. Slot 0 is the
        // root view, so the array has 2 slots.
        viewsWithIds.put(R.id.webView_layout, 1);
    }

    /**
     * Holds the root view from slot 0, not the view with id webView_layout.
     */
    public final RotateLayout webViewLayout;

    public ActivityUserAgreementPortBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this (bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewsWithIds));
    }
    private ActivityUserAgreementPortBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[1]
            );
        this.webViewLayout = (RotateLayout) bindings[0];
        this.webViewLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // Field initializers, including mDirtyFlags declared at the end of the class, run
                // before this body, so this write replaces the all-ones start value.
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
        // Variable id 3 is the view model here. Other ids return false to show they were not
        // applied.
        if (variableId == 3) {
            setViewModel((ConfigViewModel) variable);
        }
        return variableId == 3;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial all-ones value, means a binding pass is still
            // due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(ConfigViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Signals observers of this binding that variable 3 now holds a different view model.
        notifyPropertyChanged(3);
        requestRebind();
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
        // Only fieldId 0, a change in the LiveData's value, sets bit 0x1 and asks the base class
        // to rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset happen in one lock so a change during this pass is not cleared
            // unseen.
            mDirtyFlags = 0;
        }
        ConfigViewModel viewModel = this.viewModel;
        int viewModelValueLiveGetValue = 0;
        LiveData viewModelValueLive = null;
        Integer viewModelValueLive_value = null;

        // Mask 0x7 matches each of the three bits, so all causes recompute the single bound value.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.valueLive
                    viewModelValueLive = viewModel.valueLive;
                }
                // Keeps observation slot 0 on the current valueLive. A null view model unregisters
                // it.
                updateLiveDataRegistration(0, viewModelValueLive);

                if (viewModelValueLive != null) {
                    // read viewModel.valueLive.getValue()
                    viewModelValueLive_value = (Integer) viewModelValueLive.getValue();
                }

                // unbox the current value
                viewModelValueLiveGetValue = ViewDataBinding.safeUnbox(viewModelValueLive_value);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Receives 0 when there is no view model or no value. A stored 180 rotates the root to
            // 180.
            this.webViewLayout.setAngle(viewModelValueLiveGetValue);
        }
    }
    // dirty flags: 0x1 valueLive changed, 0x2 view model set, 0x4 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
