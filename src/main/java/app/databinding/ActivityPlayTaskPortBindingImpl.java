/*
 * Concrete portrait play-task binding: it resolves the root RotateLayout and twenty child views,
 * passes them to the base class, and keeps the root's angle equal to the Integer in the view
 * model's valueLive. Setting the model, a valueLive change or invalidateAll each mark a bit in
 * mDirtyFlags and request a rebind. executeBindings claims the bits under the lock, re-observes
 * valueLive and calls setAngle. Its id table, casts and flag masks match the landscape binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.viewmodel.ConfigViewModel;

import com.daltelin.panelnet.R;
import com.daltelin.panelnet.view.widget.ChannelMultiLayoutLand;
import com.daltelin.panelnet.view.widget.CornerErrorTip;
import com.daltelin.panelnet.view.widget.EnterpriseExpireView;
import com.daltelin.panelnet.view.widget.LoadingView;
import com.daltelin.panelnet.view.widget.RotateLayout;
import com.daltelin.panelnet.view.widget.TipView;
import com.daltelin.panelnet.view.widget.UnionScreenTipView;

public class ActivityPlayTaskPortBindingImpl extends ActivityPlayTaskPortBinding  {

    /**
     * Index 0 is left for the root view, which is read below as rotateRoot. Each listed index must
     * match a cast in the private constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_no_play_task, 1);
        sViewsWithIds.put(R.id.iv_no_play_task, 2);
        sViewsWithIds.put(R.id.tv_no_play_task, 3);
        sViewsWithIds.put(R.id.tv_union_screen_tip4, 4);
        sViewsWithIds.put(R.id.iv_wechat, 5);
        sViewsWithIds.put(R.id.iv_bind_method_arrow, 6);
        sViewsWithIds.put(R.id.iv_phone_bind_method, 7);
        sViewsWithIds.put(R.id.cl_loading_play_task, 8);
        sViewsWithIds.put(R.id.cml_play_channel, 9);
        sViewsWithIds.put(R.id.cl_union_screen_status_tip, 10);
        sViewsWithIds.put(R.id.cl_task_progress, 11);
        sViewsWithIds.put(R.id.tv_next_task_tip, 12);
        sViewsWithIds.put(R.id.tv_next_task_name, 13);
        sViewsWithIds.put(R.id.pb_task_download, 14);
        sViewsWithIds.put(R.id.tv_download_progress, 15);
        sViewsWithIds.put(R.id.tv_downloading_tip, 16);
        sViewsWithIds.put(R.id.cl_network_error_tip, 17);
        sViewsWithIds.put(R.id.tipView_renewal_tip, 18);
        sViewsWithIds.put(R.id.tipView_server_exception_tip, 19);
        sViewsWithIds.put(R.id.cl_enterprise_expire, 20);
    }
    // views
    public final RotateLayout rotateRoot;

    public ActivityPlayTaskPortBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Size 21 is the root slot plus indexes 1 to 20, so a new id above 20 needs this raised.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }

    private ActivityPlayTaskPortBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observer slot is reserved for valueLive. The casts follow the base parameter order,
        // so bindings[1] becomes layoutNoPlayTask and bindings[11] becomes layoutTaskProgress.
        super(bindingComponent, root, 1
                , (EnterpriseExpireView) bindings[20]
                , (LoadingView) bindings[8]
                , (CornerErrorTip) bindings[17]
                , (ConstraintLayout) bindings[1]
                , (ConstraintLayout) bindings[11]
                , (UnionScreenTipView) bindings[10]
                , (ChannelMultiLayoutLand) bindings[9]
                , (ImageView) bindings[6]
                , (ImageView) bindings[2]
                , (ImageView) bindings[7]
                , (ImageView) bindings[5]
                , (ProgressBar) bindings[14]
                , (TipView) bindings[18]
                , (TipView) bindings[19]
                , (TextView) bindings[15]
                , (TextView) bindings[16]
                , (TextView) bindings[13]
                , (TextView) bindings[12]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                );
        this.rotateRoot = (RotateLayout) bindings[0];
        this.rotateRoot.setTag(null);
        // Tags the root with this binding under R.id.dataBinding so it can be retrieved from the
        // root view.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // Overwrites the all-ones initial value with only the full-rebind bit, so the
                // first executeBindings binds everything.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Resets to just 0x4 rather than OR-ing; that is enough because 0x4 alone passes the
            // 0x7 mask.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, and a non-ConfigViewModel under id 5 throws
        // ClassCastException.
        if (variableId == 5) {
            setViewModel((ConfigViewModel) variable);
        }
        return variableId == 5;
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
                // Slot 0 is the one registered in executeBindings; the third argument is passed on
                // as the field id.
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
            // OR-ed so that pending valueLive or full-rebind bits survive the new model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear happen in one locked step, so changes arriving mid-pass set new bits
            // for another rebind instead of being erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ConfigViewModel viewModel = this.viewModel;
        int viewModelValueLiveParseInt = 0;
        LiveData<Integer> viewModelValueLive = null;

        // 0x7 is 0x1|0x2|0x4, so any defined bit leads to a read of valueLive and a setAngle call.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.valueLive
                    viewModelValueLive = viewModel.valueLive;
                }
            // Called even with a null valueLive, so an observer left on a previous model's
            // valueLive is removed.
            updateLiveDataRegistration(0, viewModelValueLive);


                // unbox the current value, 0 when there is none
                viewModelValueLiveParseInt = ViewDataBinding.safeUnbox(viewModelValueLive != null ? viewModelValueLive.getValue() : null);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A value of 270 yields setAngle(270).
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
