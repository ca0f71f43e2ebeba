/*
 * Attaches the portrait device-info layout to a ConfigViewModel and rotates its RotateLayout root
 * by the integer in valueLive. Construction maps 46 slots, gives the 45 sub-views to the parent
 * and keeps slot 0 as the root. After that, the only work is turning the three dirtyFlags bits
 * into a setAngle call. setViewModel and valueLive changes set bits and request a rebind, and
 * executeBindings consumes them, so a pass with no pending bit leaves the views untouched. All
 * flag updates lock on this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.ConfigViewModel;

import com.daltelin.panelnet.R;
import com.daltelin.panelnet.view.widget.RotateLayout;

/**
 * Binding for the scrollable device-info layout. It is the same as ActivityScreenInfoLandBindingImpl except that a
 * scroll view takes slot 2, which shifts every later index up by one.
 */
public class ActivityScreenInfoPortBindingImpl extends ActivityScreenInfoPortBinding  {
    /**
     * Example: tv_os_version_content sits in slot 45, the highest slot, which is why mapBindings
     * is asked for 46 entries.
     */
    @Nullable
    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.tv_screen_info_tip_a, 1);
        // Slot 2 is the only one holding a ScrollView; casting bindings[2] to any other view type
        // would throw ClassCastException during construction.
        viewIds.put(R.id.sv_screen_info, 2);
        viewIds.put(R.id.btns_wrap, 3);
        viewIds.put(R.id.btn_screen_id, 4);
        viewIds.put(R.id.tv_screen_id_tip, 5);
        viewIds.put(R.id.tv_screen_id_content, 6);
        viewIds.put(R.id.btn_screen_name, 7);
        viewIds.put(R.id.tv_screen_name_tip, 8);
        viewIds.put(R.id.tv_screen_name_content, 9);
        viewIds.put(R.id.btn_enterprise_name, 10);
        viewIds.put(R.id.tv_enterprise_tip, 11);
        viewIds.put(R.id.tv_enterprise_content, 12);
        viewIds.put(R.id.btn_administrator, 13);
        viewIds.put(R.id.tv_administrator_tip, 14);
        viewIds.put(R.id.tv_administrator_content, 15);
        viewIds.put(R.id.btn_screen_group, 16);
        viewIds.put(R.id.tv_screen_group_tip, 17);
        viewIds.put(R.id.tv_screen_group_content, 18);
        viewIds.put(R.id.btn_screen_label, 19);
        viewIds.put(R.id.tv_screen_label_tip, 20);
        viewIds.put(R.id.tv_screen_label_content, 21);
        viewIds.put(R.id.btn_screen_type, 22);
        viewIds.put(R.id.tv_screen_type_tip, 23);
        viewIds.put(R.id.tv_screen_type_content, 24);
        viewIds.put(R.id.btn_screen_category, 25);
        viewIds.put(R.id.tv_screen_category_tip, 26);
        viewIds.put(R.id.tv_screen_category_content, 27);
        viewIds.put(R.id.btn_mac_address, 28);
        viewIds.put(R.id.tv_mac_address_tip, 29);
        viewIds.put(R.id.tv_mac_address_content, 30);
        viewIds.put(R.id.btn_ip_address, 31);
        viewIds.put(R.id.tv_ip_address_tip, 32);
        viewIds.put(R.id.tv_ip_address_content, 33);
        viewIds.put(R.id.btn_resolution, 34);
        viewIds.put(R.id.tv_resolution_tip, 35);
        viewIds.put(R.id.tv_resolution_content, 36);
        viewIds.put(R.id.btn_run_memory, 37);
        viewIds.put(R.id.tv_run_memory_tip, 38);
        viewIds.put(R.id.tv_run_memory_content, 39);
        viewIds.put(R.id.btn_storage, 40);
        viewIds.put(R.id.tv_storage_tip, 41);
        viewIds.put(R.id.tv_storage_content, 42);
        viewIds.put(R.id.btn_os_version, 43);
        viewIds.put(R.id.tv_os_version_tip, 44);
        viewIds.put(R.id.tv_os_version_content, 45);
    }
    // views
    @NonNull
    public final RotateLayout rotateLayout;

    public ActivityScreenInfoPortBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 46 covers slot 0 for the root plus slots 1 to 45 from viewIds, and must stay greater
        // than the largest slot listed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 46, null, viewIds));
    }

    // Receives the views mapped once by the public constructor.
    private ActivityScreenInfoPortBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The argument order must follow the ActivityScreenInfoPortBinding parameters; slot 2 is cast to
        // ScrollView for svScreenInfo.
        super(bindingComponent, root, 1,
            (ConstraintLayout) bindings[13],
            (ConstraintLayout) bindings[10],
            (ConstraintLayout) bindings[31],
            (ConstraintLayout) bindings[28],
            (ConstraintLayout) bindings[43],
            (ConstraintLayout) bindings[34],
            (ConstraintLayout) bindings[37],
            (ConstraintLayout) bindings[25],
            (ConstraintLayout) bindings[16],
            (ConstraintLayout) bindings[4],
            (ConstraintLayout) bindings[19],
            (ConstraintLayout) bindings[7],
            (ConstraintLayout) bindings[22],
            (ConstraintLayout) bindings[40],
            (ConstraintLayout) bindings[3],
            (ScrollView) bindings[2],
            (TextView) bindings[15],
            (TextView) bindings[14],
            (TextView) bindings[12],
            (TextView) bindings[11],
            (TextView) bindings[33],
            (TextView) bindings[32],
            (TextView) bindings[30],
            (TextView) bindings[29],
            (TextView) bindings[45],
            (TextView) bindings[44],
            (TextView) bindings[36],
            (TextView) bindings[35],
            (TextView) bindings[39],
            (TextView) bindings[38],
            (TextView) bindings[27],
            (TextView) bindings[26],
            (TextView) bindings[18],
            (TextView) bindings[17],
            (TextView) bindings[6],
            (TextView) bindings[5],
            (TextView) bindings[1],
            (TextView) bindings[21],
            (TextView) bindings[20],
            (TextView) bindings[9],
            (TextView) bindings[8],
            (TextView) bindings[24],
            (TextView) bindings[23],
            (TextView) bindings[42],
            (TextView) bindings[41]);
        // bindings[0] is the root that receives the angle; it is not passed to the parent.
        this.rotateLayout = (RotateLayout) bindings[0];
        this.rotateLayout.setTag(null);
        // Lets the binding be found again from the root view through the dataBinding tag.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Starts with only the invalidate bit, so the first pass applies an angle, which is 0
            // while no view model is set.
            dirtyFlags = 0x4;
        }
        requestRebind();
    }
    /**
     * Bits: 0x1 means valueLive changed, 0x2 the view model was replaced, and 0x4 invalidate all;
     * after construction they are changed only inside synchronized(this).
     */
    public long dirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because a full pass already covers any partial bits.
            dirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 6 is the only one handled; any other id returns false and changes nothing.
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
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under one lock means a valueLive change that races with
            // this pass sets 0x1 again and is handled by the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ConfigViewModel viewModel = this.viewModel;
        int rotateAngle = 0;
        // All three bits feed the single output, the angle, so no finer split by bit is needed.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.lifecycle.LiveData<java.lang.Integer> valueLive = null;
            if (viewModel != null) {
                // read viewModel.valueLive
                valueLive = viewModel.valueLive;
            }
            // Re-points the observer at local field 0 to the current view model's LiveData, or
            // drops it when there is none, so a replaced view model no longer triggers rebinds.
            updateLiveDataRegistration(0, valueLive);
            java.lang.Integer value = null;
            if (valueLive != null) {
                // read viewModel.valueLive.getValue()
                value = valueLive.getValue();
            }
            // A null Integer becomes 0; for example, a valueLive holding 180 rotates the layout by
            // 180, and clearing the view model turns it back to 0.
            rotateAngle = ViewDataBinding.safeUnbox(value);
// convert to component value
        }
        if ((dirtyFlags & 0x7L) != 0) {
            rotateLayout.setAngle(rotateAngle);
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Only local field 0, valueLive, is observed; any other id returns false.
            case 0 :
                return onChangeValueLive(((androidx.lifecycle.MutableLiveData) object), fieldId);
        }
        return false;
    }
    private boolean onChangeValueLive(androidx.lifecycle.MutableLiveData ValueLive, int fieldId) {
        // fieldId 0 sets bit 0x1 and returns true, which makes the framework ask for a rebind;
        // other field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ConfigViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // ORs in 0x2 so that bits already pending survive.
            dirtyFlags |= 0x2;
        }
        // Notifies listeners of property 6 before queuing the rebind that applies the new angle.
        notifyPropertyChanged(6);
        requestRebind();
    }
}
