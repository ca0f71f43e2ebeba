/*
 * Data binding for the landscape main layout that sets the root RotateLayout's angle from the view
 * model's valueLive. Changes are recorded as bits in dirtyFlags: 0x1 when the observed LiveData
 * reports a change, 0x2 when setViewModel runs and 0x4 for a full rebind. setViewModel and
 * invalidateAll also call requestRebind. executeBindings swaps the bits out under the lock,
 * re-observes the current valueLive, unboxes its value and passes it to setAngle.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.viewpager.widget.ViewPager;

import app.viewmodel.ConfigViewModel;

import com.daltelin.panelnet.R;
import com.daltelin.panelnet.view.widget.RotateLayout;
import com.daltelin.panelnet.view.widget.TvTabLayout;

public class ActivityMainLandBindingImpl extends ActivityMainLandBinding  {

    /**
     * Twelve-slot table for mapBindings: the ids fill slots 1 to 11, and slot 0 is the root view.
     */
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();

    public final RotateLayout mboundView0;

    /**
     * Starts with all bits set until the constructor narrows it to 0x4.
     */
    public long dirtyFlags = -1L;
    static {
        viewIdIndexes.put(R.id.cl_rootLayout, 1);

        viewIdIndexes.put(R.id.constraintLayout, 2);

        viewIdIndexes.put(R.id.tv_qr_tip, 3);

        viewIdIndexes.put(R.id.iv_qrcode, 4);

        viewIdIndexes.put(R.id.iv_gray_line1, 5);

        viewIdIndexes.put(R.id.tv_gray_line, 6);

        viewIdIndexes.put(R.id.iv_gray_line2, 7);

        viewIdIndexes.put(R.id.textView3, 8);

        viewIdIndexes.put(R.id.tv_screenid, 9);

        viewIdIndexes.put(R.id.ttl_bind, 10);

        viewIdIndexes.put(R.id.vp_main, 11);
    }



    public ActivityMainLandBindingImpl (androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 12, null, viewIdIndexes));
    }

    private ActivityMainLandBindingImpl (androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        // bindings[n] follows the table above, so qrCodeView gets bindings[4] (iv_qrcode),
        // tabLayout gets bindings[10] (ttl_bind), screenIdText gets bindings[9] (tv_screenid) and
        // viewPager gets bindings[11] (vp_main); the 1 reserves one observer slot for valueLive.
        super(component, view, 1
                , (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[2], (ImageView) bindings[5], (ImageView) bindings[7], (ImageView) bindings[4], (TextView) bindings[8], (TvTabLayout) bindings[10], (TextView) bindings[6], (TextView) bindings[3], (TextView) bindings[9], (ViewPager) bindings[11]);
        mboundView0 = (RotateLayout) bindings[0];
        // Clears the root's tag once mapping has used it; the binding itself is then attached to
        // the root under the dataBinding id.
        mboundView0.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized(this) {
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

        ConfigViewModel viewModel = this.viewModel;
        int intValue = 0;
        LiveData<Integer> values = null;

        if ((flags & 7) != 0) {


            if (viewModel != null) {
                values = viewModel.valueLive;
            }
            // Re-registers slot 0 on whichever LiveData the current view model holds, null
            // included, so replacing the view model moves observation to the new one.
            updateLiveDataRegistration(0, values);


            // A null view model, a null LiveData or a null value each give angle 0; a value of 180
            // gives 180.
            intValue = ViewDataBinding.safeUnbox(values != null ? values.getValue() : null);
        }
        if ((flags & 7) != 0) {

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
        // Variable id 4 is the only one handled; for any other id nothing is stored and false is
        // returned.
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
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }
}
