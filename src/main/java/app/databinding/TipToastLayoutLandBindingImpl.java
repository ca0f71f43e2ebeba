/*
 * Binds the landscape tip toast, turning its RotateLayout root by the integer in the view model's
 * valueLive. The constructor maps four slots, tags the root and asks for a first full rebind.
 * setViewModel, invalidateAll or a value change on field 0 each set a dirty bit. executeBindings
 * takes and clears these bits before it re-registers valueLive and applies the angle.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.ConfigViewModel;

import com.daltelin.panelnet.R;
import com.daltelin.panelnet.view.widget.RotateLayout;

public class TipToastLayoutLandBindingImpl extends TipToastLayoutLandBinding  {
    @Nullable
    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        // Ids take slots 1 to 3; the root is slot 0.
        viewIds.put(R.id.cl_toast_wrap, 1);
        viewIds.put(R.id.iv_toast_tip, 2);
        viewIds.put(R.id.tv_toast_message, 3);
    }
    // views
    @NonNull
    public final RotateLayout rotateLayout;

    public TipToastLayoutLandBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIds));
    }

    // Receives the views mapped once by the public constructor.
    private TipToastLayoutLandBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 1,
            (RelativeLayout) bindings[1],
            (ImageView) bindings[2],
            (TextView) bindings[3]);
        this.rotateLayout = (RotateLayout) bindings[0];
        this.rotateLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // 0x4 is the full-rebind bit; it replaces the -1 initializer.
            dirtyFlags = 0x4;
        }
        requestRebind();
    }
    /**
     * Bits: 0x1 means valueLive changed, 0x2 means the view model was set, and 0x4 means a full
     * rebind.
     */
    public long dirtyFlags = -1;
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the registered valueLive; any other local field id is ignored.
                return onChangeValueLive(((androidx.lifecycle.MutableLiveData) object), fieldId);
        }
        return false;
    }
    private boolean onChangeValueLive(androidx.lifecycle.MutableLiveData ValueLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 7 is the view-model variable; a non-null value of another type fails the cast, and
        // other ids return false.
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
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ConfigViewModel viewModel = this.viewModel;
        int rotateAngle = 0;
        // All three bits lead to the same re-read, so a value change also re-reads
        // viewModel.valueLive.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.lifecycle.LiveData<java.lang.Integer> valueLive = null;
            if (viewModel != null) {
                // read viewModel.valueLive
                valueLive = viewModel.valueLive;
            }
            // Registering the current LiveData, or null, drops the observer on the previous one,
            // so a replaced model no longer triggers rebinds.
            updateLiveDataRegistration(0, valueLive);
            java.lang.Integer value = null;
            if (valueLive != null) {
                // read viewModel.valueLive.getValue()
                value = valueLive.getValue();
            }
            // For example, a value of 270 gives angle 270; a null model, LiveData or value gives
            // 0.
            rotateAngle = ViewDataBinding.safeUnbox(value);
// convert to component value
        }
        if ((dirtyFlags & 0x7L) != 0) {
            rotateLayout.setAngle(rotateAngle);
        }
    }

    @Override
    public void setViewModel(@Nullable ConfigViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2;
        }
        // notifyPropertyChanged(7) tells listeners of this binding that the view-model variable
        // changed; requestRebind then schedules executeBindings.
        notifyPropertyChanged(7);
        requestRebind();
    }
}
