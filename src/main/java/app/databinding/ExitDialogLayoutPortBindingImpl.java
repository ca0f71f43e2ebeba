/*
 * Builds the portrait exit dialog binding from eleven mapped views: the root RotateLayout in slot
 * 0 and ten id-mapped views. It keeps the root's setAngle in step with the integer in
 * ConfigViewModel.valueLive. Change signals only set mDirtyFlags bits and request a rebind.
 * executeBindings takes and clears the bits under the lock, re-observes the current valueLive and
 * applies its value, or 0 when the model or value is null.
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

/**
 * Like ExitDialogLayoutLandBindingImpl, plus the tv_wechat_tip2 slot at 10.
 */
public class ExitDialogLayoutPortBindingImpl extends ExitDialogLayoutPortBinding  {

    /**
     * mapBindings is given size 11 because the slots run from 0 for the root to 10 for the last
     * tip text.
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
        sViewsWithIds.put(R.id.tv_wechat_tip2, 10);
    }
    // views
    public final RotateLayout rotateRoot;

    public ExitDialogLayoutPortBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private ExitDialogLayoutPortBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Cancel at 5 comes before OK at 4 because the base parameters are ordered btnCancel,
        // btnOk, btnReset, btnSetting.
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
                , (TextView) bindings[10]
                );
        this.rotateRoot = (RotateLayout) bindings[0];
        // The root loses the layout marker used for mapping and gains the dataBinding tag that
        // DataBindingUtil.getBinding reads.
        this.rotateRoot.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Starting with only 0x4 set replaces the all-ones field initializer, which runs before
        // this body. The first pass then applies angle 0 until a view model arrives.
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
        // Storing the model before setting 0x2 means the pass triggered by requestRebind reads the
        // new model. A null model unregisters the old valueLive and sets angle 0.
        this.viewModel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 7 is the viewModel property id, as in ExitDialogLayoutLandBindingImpl.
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

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.valueLive
                    viewModelValueLive = viewModel.valueLive;
                }
            // Registering even with null releases the observer on a previous valueLive, so only
            // the current model's value can mark bit 0x1.
            updateLiveDataRegistration(0, viewModelValueLive);


                // unbox the current value, 0 when there is none
                viewModelValueLiveParseInt = ViewDataBinding.safeUnbox(viewModelValueLive != null ? viewModelValueLive.getValue() : null);
        }
        // Uses the same mask as the read above, so the angle is applied on every pass that had any
        // flag set.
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
