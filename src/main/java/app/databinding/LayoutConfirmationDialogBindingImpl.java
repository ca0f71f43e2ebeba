/*
 * Binds a confirmation dialog so that its rotating root follows ConfigViewModel.valueLive:
 * executeBindings reads the LiveData's integer value and passes it to RotateLayout.setAngle. The
 * LiveData is registered as observed field 0, so a value change goes through onFieldChange, sets
 * dirty bit 0x1 and leads to a rebind. setViewModel sets 0x2 and invalidateAll sets 0x4; any of
 * the three bits reruns the whole bind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.viewmodel.ConfigViewModel;
import com.daltelin.panelnet.R;
import com.daltelin.panelnet.view.widget.RotateLayout;

public class LayoutConfirmationDialogBindingImpl extends LayoutConfirmationDialogBinding {

    /**
     * Slots 1 to 5 of the six-slot binding array are filled by these ids; slot 0 is the root,
     * which is cast to RotateLayout.
     */
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.cl_screen_change_root, 1);
        viewsWithIds.put(R.id.tv_confirm_dialog_tip, 2);
        viewsWithIds.put(R.id.tv_confirm_dialog_message, 3);
        viewsWithIds.put(R.id.btn_cancel, 4);
        viewsWithIds.put(R.id.btn_ok, 5);
    }

    public final RotateLayout screenChangeRoot;

    public LayoutConfirmationDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this (bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewsWithIds));
    }
    private LayoutConfirmationDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 gives the base one observable field slot, which updateLiveDataRegistration uses as
        // index 0.
        super(bindingComponent, root, 1
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.screenChangeRoot = (RotateLayout) bindings[0];
        this.screenChangeRoot.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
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
        // Only variable id 7 is accepted; other ids are ignored and return false.
        if (variableId == 7) {
            setViewModel((ConfigViewModel) variable);
        }
        return variableId == 7;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
    private boolean onChangeViewModelValueLive(androidx.lifecycle.MutableLiveData ViewModelValueLive, int fieldId) {
        // fieldId 0 marks a change to the LiveData's value; returning true asks the base binding
        // for a rebind.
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
            mDirtyFlags = 0;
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
                // This runs even when viewModelValueLive is null, so switching to a null model
                // drops the old observation.
                updateLiveDataRegistration(0, viewModelValueLive);

                if (viewModelValueLive != null) {
                    // read viewModel.valueLive.getValue()
                    viewModelValueLive_value = (Integer) viewModelValueLive.getValue();
                }

                // unbox the current value
                viewModelValueLiveGetValue = ViewDataBinding.safeUnbox(viewModelValueLive_value);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // safeUnbox turns a null value into 0, so a missing model or an empty LiveData gives
            // angle 0, while a value of 90 gives setAngle(90).
            this.screenChangeRoot.setAngle(viewModelValueLiveGetValue);
        }
    }
    // dirty flags: 0x1 valueLive changed, 0x2 view model set, 0x4 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
