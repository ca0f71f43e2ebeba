/*
 * Builds the landscape exit dialog binding: mapBindings collects ten views, nine by id and the
 * root RotateLayout in slot 0, and the private constructor hands them to the base class in its
 * parameter order. The only bound value is the integer in ConfigViewModel.valueLive, which
 * executeBindings passes to the root's setAngle. setViewModel and LiveData callbacks mark
 * mDirtyFlags bits and request a rebind, and each pass clears the bits under the lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.viewmodel.ConfigViewModel;

import com.daltelin.panelnet.R;
import com.daltelin.panelnet.view.widget.RotateLayout;

public class ExitDialogLayoutLandBindingImpl extends ExitDialogLayoutLandBinding  {

    /**
     * Slot numbers are array indexes for mapBindings, which is called with size 10 so the largest
     * slot, 9, fits. The buttons in slots 4 to 7 are the only views the base class keeps.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_exit_root, 1);
        sViewsWithIds.put(R.id.tv_exit_dialog_tip, 2);
        sViewsWithIds.put(R.id.iv_separate, 3);
        sViewsWithIds.put(R.id.btn_ok, 4);
        sViewsWithIds.put(R.id.btn_cancel, 5);
        sViewsWithIds.put(R.id.btn_reset, 6);
        sViewsWithIds.put(R.id.btn_setting, 7);
        sViewsWithIds.put(R.id.iv_wechat, 8);
        sViewsWithIds.put(R.id.tv_wechat_tip1, 9);
    }
    // views
    public final RotateLayout rotateRoot;

    public ExitDialogLayoutLandBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private ExitDialogLayoutLandBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed out of numeric order: cancel is 5 and OK is 4, matching the base
        // parameters btnCancel then btnOk.
        super(bindingComponent, root, 1
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (ConstraintLayout) bindings[1]
                , (ImageView) bindings[3]
                , (ImageView) bindings[8]
                , (TextView) bindings[2]
                , (TextView) bindings[9]
                );
        this.rotateRoot = (RotateLayout) bindings[0];
        // Clearing the root tag removes the marker mapBindings used to find it. The dataBinding
        // tag lets DataBindingUtil.getBinding return this instance from the root view.
        this.rotateRoot.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Bit 0x4 forces the first executeBindings to read and apply the angle even though no view
        // model is set yet, which yields angle 0.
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
        // Unknown variable ids return false without side effects.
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
    public boolean onFieldChange(int localFieldId, Object object, int mDirtyFlagsOrId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelValueLive((androidx.lifecycle.MutableLiveData) object, mDirtyFlagsOrId);
        }
        return false;
    }
    private boolean onChangeViewModelValueLive(androidx.lifecycle.MutableLiveData ViewModelValueLive, int fieldId) {
        // field id 0 stands for a change of the whole value
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ConfigViewModel Viewmodel) {
        this.viewModel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 7 is the property id of viewModel in this binding's id table; the other dialog bindings
        // use the same value, but ActivityPlayTaskPortBindingImpl uses 5.
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ConfigViewModel viewModel = this.viewModel;
        int viewModelValueLiveParseInt = 0;
        LiveData<Integer> viewModelValueLive = null;

        // The 0x7 mask covers all three flag bits. A valueLive change, a new view model or a full
        // invalidation each lead to the same read and setAngle call.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.valueLive
                    viewModelValueLive = viewModel.valueLive;
                }
            updateLiveDataRegistration(0, viewModelValueLive);


                // unbox the current value, 0 when there is none
                viewModelValueLiveParseInt = ViewDataBinding.safeUnbox(viewModelValueLive != null ? viewModelValueLive.getValue() : null);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.rotateRoot.setAngle(viewModelValueLiveParseInt);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.valueLive
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): all
    flag mapping end*/
}
