/*
 * Binds the alert dialog layout to a ConfigViewModel by feeding the integer in its valueLive to
 * the root layout's setAngle. setViewModel and LiveData change callbacks only set bits in
 * dirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object lock, re-registers the observer on the current valueLive and applies the value, or 0 when
 * the model or value is null. The constructor and invalidateAll set the full-rebind bit, so the
 * first pass runs even before any view model exists.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.viewmodel.ConfigViewModel;
import com.daltelin.panelnet.R;
import com.daltelin.panelnet.view.widget.RotateLayout;

public class AlertDialogLayoutBindingImpl extends AlertDialogLayoutBinding {

    /**
     * Maps each view id to its slot in the array built by mapBindings. Slot 0 is the root, so ids
     * start at 1, and the highest slot, 4, fits the array size of 5 passed below.
     */
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv_title, 1);
        viewsWithIds.put(R.id.tv_message, 2);
        viewsWithIds.put(R.id.btn_cancel, 3);
        viewsWithIds.put(R.id.btn_ok, 4);
    }

    public final RotateLayout rootLayout;

    public AlertDialogLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this (bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewsWithIds));
    }
    private AlertDialogLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observer slot 0, the one that updateLiveDataRegistration
        // and onFieldChange use for valueLive.
        super(bindingComponent, root, 1
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootLayout = (RotateLayout) bindings[0];
        // Clearing the tag removes the layout marker that mapBindings used to locate the root.
        // Tagging root with this binding under R.id.dataBinding lets DataBindingUtil.getBinding
        // return this instance.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 7 is accepted; any other id is ignored and reported as false. A
        // non-ConfigViewModel object passed for id 7 throws ClassCastException.
        if (variableId == 7) {
            setViewModel((ConfigViewModel) variable);
        }
        return variableId == 7;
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
    public void setViewModel(ConfigViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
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
    /**
     * Returning true for field id 0 tells the base class that the bound value changed, so it
     * schedules a rebind with bit 0x1 set. Other field ids change nothing.
     */
    private boolean onChangeViewModelValueLive(androidx.lifecycle.MutableLiveData ViewModelValueLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a change that arrives while
            // bindings run sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ConfigViewModel viewModel = this.viewModel;
        int viewModelValueLiveGetValue = 0;
        LiveData viewModelValueLive = null;
        Integer viewModelValueLive_value = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.valueLive
                    viewModelValueLive = viewModel.valueLive;
                }
                // Registering even when viewModelValueLive is null drops the observer on any
                // earlier valueLive, so a replaced or cleared view model stops driving this
                // layout.
                updateLiveDataRegistration(0, viewModelValueLive);

                if (viewModelValueLive != null) {
                    // read viewModel.valueLive.getValue()
                    viewModelValueLive_value = (Integer) viewModelValueLive.getValue();
                }

                // unbox the current value
                viewModelValueLiveGetValue = ViewDataBinding.safeUnbox(viewModelValueLive_value);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.rootLayout.setAngle(viewModelValueLiveGetValue);
        }
    }
    // dirty flags: 0x1 valueLive changed, 0x2 view model set, 0x4 full rebind
    public long dirtyFlags = 0xffffffffffffffffL;
}
