/*
 * Concrete landscape play-task binding: it resolves the root RotateLayout and twenty child views
 * by id, hands them to the base class, and turns the root to the angle held in the view model's
 * valueLive. Setting the model, a valueLive change and invalidateAll mark bits in mDirtyFlags and
 * request a rebind. executeBindings later claims those bits under the lock, re-observes valueLive
 * and calls setAngle. Only the root's angle is driven by data here; the other views are just
 * exposed through the base fields.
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

public class ActivityPlayTaskLandBindingImpl extends ActivityPlayTaskLandBinding {

    /**
     * Maps each layout id to its index in the bindings array, and index 0 is left for the root.
     * For example, cl_no_play_task lands at 1 and becomes clNoPlayTask.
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
    public final RotateLayout rootLayout;

    public ActivityPlayTaskLandBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 21 slots hold the root at 0 plus the twenty ids above at 1 to 20, so adding an id means
        // raising this count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }
    private ActivityPlayTaskLandBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index is cast to the matching base parameter's type, so bindings[8] must be a
        // LoadingView in the layout or construction throws ClassCastException. The 1 reserves one
        // observer slot, for valueLive.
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
        this.rootLayout = (RotateLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root under R.id.dataBinding so it can be found again from the
        // root view.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // Replaces the all-ones field initializer with only the full-rebind bit, so the
                // first pass binds everything once.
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
        // Id 5 is the only variable accepted; other ids return false and change nothing.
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
    public void setViewModel(ConfigViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 matches the updateLiveDataRegistration(0, ...) call in executeBindings;
                // unknown slots report no change.
                return onChangeViewModelValueLive((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelValueLive(androidx.lifecycle.MutableLiveData ViewModelValueLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Only fieldId 0 marks the value dirty and returns true, which lets the
                    // superclass queue a rebind.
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
            // Taking and clearing the flags in one locked step means a change arriving during
            // binding sets new bits for another pass rather than being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ConfigViewModel viewModel = this.viewModel;
        int viewModelValueLiveGetValue = 0;
        LiveData viewModelValueLive = null;
        Integer viewModelValueLive_value = null;

        // 0x7 covers all three defined bits, so a full rebind, a new model or a new value each
        // reach setAngle.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.valueLive
                    viewModelValueLive = viewModel.valueLive;
                }
                // Runs even when the model is null, so the old valueLive stops being observed
                // after the model is cleared.
                updateLiveDataRegistration(0, viewModelValueLive);

                if (viewModelValueLive != null) {
                    // read viewModel.valueLive.getValue()
                    viewModelValueLive_value = (Integer) viewModelValueLive.getValue();
                }

                // unbox the current value
                viewModelValueLiveGetValue = ViewDataBinding.safeUnbox(viewModelValueLive_value);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // A null model or null value gives angle 0 through safeUnbox; a held value of 180
            // gives setAngle(180).
            this.rootLayout.setAngle(viewModelValueLiveGetValue);
        }
    }
    // dirty flags: 0x1 valueLive changed, 0x2 view model set, 0x4 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
