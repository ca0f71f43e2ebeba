/*
 * Binds a rotatable error screen: it finds the root RotateLayout and three child views by id and
 * keeps the root's angle equal to the Integer in the view model's valueLive. Setting the model, a
 * valueLive change or invalidateAll each set a bit in dirtyFlags and request a rebind.
 * executeBindings then takes those bits under the lock, re-observes valueLive and calls setAngle.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.viewmodel.ConfigViewModel;
import com.daltelin.panelnet.R;
import com.daltelin.panelnet.view.widget.RotateLayout;

/**
 * Binds an error-type layout like ActivityNoNetLandBindingImpl, but the full-rebind bit is 0x8 instead
 * of 0x4.
 */
public class ActivityNoNetPortBindingImpl extends ActivityNoNetPortBinding {

    /**
     * Maps layout ids to indexes in the bindings array. Index 0 is not listed; the constructor
     * reads it as the root layout.
     */
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.iv_error_type, 1);
        viewsWithIds.put(R.id.tv_error_type, 2);
        viewsWithIds.put(R.id.btn_error_handle, 3);
    }

    public final RotateLayout rootLayout;

    public ActivityNoNetPortBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Size 4 is index 0 plus the three listed ids, so moving an id above index 3 needs this
        // size raised too.
        this (bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewsWithIds));
    }
    private ActivityNoNetPortBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observer slot, the valueLive slot 0 used in executeBindings. Two of
        // the casts are TextViews, so a swapped order still compiles but wires the wrong view.
        super(bindingComponent, root, 1
            , (TextView) bindings[3]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.rootLayout = (RotateLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // The field initializer has already run here, so this replaces its all-ones value
                // with just the full-rebind bit for the first pass.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id, or a wrong-typed object under id 4, changes nothing or throws
        // ClassCastException respectively.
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
    public void setViewModel(ConfigViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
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
            // Copying and clearing in one locked step means a change that arrives while views
            // update sets fresh bits for a later pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ConfigViewModel viewModel = this.viewModel;
        int viewModelValueLiveGetValue = 0;
        LiveData viewModelValueLive = null;
        Integer viewModelValueLive_value = null;

        // 0xb is 0x1|0x2|0x8, so any of the three defined bits runs this block.
        if ((dirtyFlags & 0xbL) != 0) {

                if (viewModel != null) {
                    // read viewModel.valueLive
                    viewModelValueLive = viewModel.valueLive;
                }
                // Moves the observer to the current valueLive, or drops it when the model or its
                // valueLive is null.
                updateLiveDataRegistration(0, viewModelValueLive);

                if (viewModelValueLive != null) {
                    // read viewModel.valueLive.getValue()
                    viewModelValueLive_value = (Integer) viewModelValueLive.getValue();
                }

                // unbox the current value
                viewModelValueLiveGetValue = ViewDataBinding.safeUnbox(viewModelValueLive_value);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // A missing model or null value gives angle 0; a held value of 90 gives setAngle(90).
            this.rootLayout.setAngle(viewModelValueLiveGetValue);
        }
    }
    // dirty flags: 0x1 valueLive changed, 0x2 view model set, 0x8 full rebind
    public long dirtyFlags = 0xffffffffffffffffL;
}
