/*
 * Data binding for the bind-method layout that keeps the root RotateLayout's angle in step with
 * the view model's valueLive. setViewModel and the LiveData change callback set bits in
 * dirtyFlags, and setViewModel and invalidateAll request a rebind. executeBindings then takes and
 * clears the bits under the lock, re-registers the observer on the current valueLive and passes
 * its unboxed value to setAngle. The bits are 0x1 for a value change, 0x2 for a replaced view
 * model and 0x4 for a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.viewpager.widget.ViewPager;

import app.viewmodel.ConfigViewModel;

import com.daltelin.panelnet.R;
import com.daltelin.panelnet.view.widget.RotateLayout;
import com.daltelin.panelnet.view.widget.TvTabLayout;

public class ActivityBindMethodPortBindingImpl extends ActivityBindMethodPortBinding  {

    public static final SparseIntArray viewIdIndexes = new SparseIntArray();

    public final RotateLayout mboundView0;

    public long dirtyFlags = -1L;
    static {
        viewIdIndexes.put(R.id.cl_bind_root, 1);

        viewIdIndexes.put(R.id.tv_bind_method_tip, 2);

        viewIdIndexes.put(R.id.ttl_bind_method_title, 3);

        viewIdIndexes.put(R.id.vp_bind_method, 4);
    }



    public ActivityBindMethodPortBindingImpl (androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, viewIdIndexes));
    }

    private ActivityBindMethodPortBindingImpl (androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        // The 1 reserves observer slot 0 for valueLive; bindings[1] to [4] go to the base in the
        // order its constructor expects, so bindings[3] becomes tabLayout and bindings[4] becomes
        // viewPager.
        super(component, view, 1
                , (ConstraintLayout) bindings[1], (TvTabLayout) bindings[3], (TextView) bindings[2], (ViewPager) bindings[4]);
        mboundView0 = (RotateLayout) bindings[0];
        mboundView0.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // A full-rebind bit, so the first executeBindings pass sets the angle even before any
            // view model is set (angle 0).
            dirtyFlags = 4L;
        }
        requestRebind();
    }



    @Override
    public void executeBindings() {
        long flags;
        synchronized(this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }

        ConfigViewModel viewModel = this.mViewModel;
        int intValue = 0;
        LiveData<Integer> values = null;

        if ((flags & 7) != 0) {


            if (viewModel != null) {
                values = viewModel.valueLive;
            }
            // Moves the slot-0 observer to the current LiveData, or clears it when there is no
            // view model, so later changes reach onFieldChange with local field 0.
            updateLiveDataRegistration(0, values);


            // safeUnbox turns null into 0: a valueLive holding 90 gives 90, while an unset one
            // gives 0.
            intValue = ViewDataBinding.safeUnbox(values != null ? values.getValue() : null);
        }
        if ((flags & 7) != 0) {

            // Same mask as the read above, so the angle is written only in a pass that has just
            // read the value.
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
        // Only variable id 6 is handled; any other id stores nothing and returns false.
        if (variableId == 6) {
            setViewModel((ConfigViewModel) variable);
        }
        return variableId == 6;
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
        this.mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }
}
