/*
 * Binds the landscape device-info layout to a ConfigViewModel so that its RotateLayout root turns
 * by the integer held in the view model's valueLive. The public constructor maps the tagged views
 * into an array once. The private constructor hands the sub-views to the parent class and keeps
 * the root. Setting the view model, or a change in valueLive, sets a bit in dirtyFlags and asks
 * for a rebind. executeBindings then takes and clears those bits, re-registers the LiveData
 * observer and applies the angle, with every flag access synchronized on the binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.ConfigViewModel;

import com.daltelin.panelnet.R;
import com.daltelin.panelnet.view.widget.RotateLayout;

public class ActivityScreenInfoLandBindingImpl extends ActivityScreenInfoLandBinding  {
    /**
     * Maps each layout view id to its slot in the array built by mapBindings. Slot 0 is not listed
     * because it holds the root. The numbers here must stay in step with the bindings[...] indexes
     * used in the private constructor.
     */
    @Nullable
    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.tv_screen_info_tip_a, 1);
        viewIds.put(R.id.btns_wrap, 2);
        viewIds.put(R.id.btn_screen_id, 3);
        viewIds.put(R.id.tv_screen_id_tip, 4);
        viewIds.put(R.id.tv_screen_id_content, 5);
        viewIds.put(R.id.btn_screen_name, 6);
        viewIds.put(R.id.tv_screen_name_tip, 7);
        viewIds.put(R.id.tv_screen_name_content, 8);
        viewIds.put(R.id.btn_enterprise_name, 9);
        viewIds.put(R.id.tv_enterprise_tip, 10);
        viewIds.put(R.id.tv_enterprise_content, 11);
        // Example: btn_administrator takes slot 12, which is why bindings[12] is the first
        // ConstraintLayout handed to the parent constructor.
        viewIds.put(R.id.btn_administrator, 12);
        viewIds.put(R.id.tv_administrator_tip, 13);
        viewIds.put(R.id.tv_administrator_content, 14);
        viewIds.put(R.id.btn_screen_group, 15);
        viewIds.put(R.id.tv_screen_group_tip, 16);
        viewIds.put(R.id.tv_screen_group_content, 17);
        viewIds.put(R.id.btn_screen_label, 18);
        viewIds.put(R.id.tv_screen_label_tip, 19);
        viewIds.put(R.id.tv_screen_label_content, 20);
        viewIds.put(R.id.btn_screen_type, 21);
        viewIds.put(R.id.tv_screen_type_tip, 22);
        viewIds.put(R.id.tv_screen_type_content, 23);
        viewIds.put(R.id.btn_screen_category, 24);
        viewIds.put(R.id.tv_screen_category_tip, 25);
        viewIds.put(R.id.tv_screen_category_content, 26);
        viewIds.put(R.id.btn_mac_address, 27);
        viewIds.put(R.id.tv_mac_address_tip, 28);
        viewIds.put(R.id.tv_mac_address_content, 29);
        viewIds.put(R.id.btn_ip_address, 30);
        viewIds.put(R.id.tv_ip_address_tip, 31);
        viewIds.put(R.id.tv_ip_address_content, 32);
        viewIds.put(R.id.btn_resolution, 33);
        viewIds.put(R.id.tv_resolution_tip, 34);
        viewIds.put(R.id.tv_resolution_content, 35);
        viewIds.put(R.id.btn_run_memory, 36);
        viewIds.put(R.id.tv_run_memory_tip, 37);
        viewIds.put(R.id.tv_run_memory_content, 38);
        viewIds.put(R.id.btn_storage, 39);
        viewIds.put(R.id.tv_storage_tip, 40);
        viewIds.put(R.id.tv_storage_content, 41);
        viewIds.put(R.id.btn_os_version, 42);
        viewIds.put(R.id.tv_os_version_tip, 43);
        viewIds.put(R.id.tv_os_version_content, 44);
    }
    // views
    @NonNull
    public final RotateLayout rotateLayout;

    /**
     * Asks mapBindings for 45 slots: slot 0 for the root and slots 1 to 44 from viewIds, so the
     * count must stay greater than the largest slot listed.
     */
    public ActivityScreenInfoLandBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 45, null, viewIds));
    }

    // Receives the views mapped once by the public constructor.
    private ActivityScreenInfoLandBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The 1 is the number of observed local fields, here only the valueLive registration at
        // index 0. The casts follow the parent's parameter order, not slot order, so swapping two
        // views of the same type compiles but wires the wrong view.
        super(bindingComponent, root, 1,
            (ConstraintLayout) bindings[12],
            (ConstraintLayout) bindings[9],
            (ConstraintLayout) bindings[30],
            (ConstraintLayout) bindings[27],
            (ConstraintLayout) bindings[42],
            (ConstraintLayout) bindings[33],
            (ConstraintLayout) bindings[36],
            (ConstraintLayout) bindings[24],
            (ConstraintLayout) bindings[15],
            (ConstraintLayout) bindings[3],
            (ConstraintLayout) bindings[18],
            (ConstraintLayout) bindings[6],
            (ConstraintLayout) bindings[21],
            (ConstraintLayout) bindings[39],
            (ConstraintLayout) bindings[2],
            (TextView) bindings[14],
            (TextView) bindings[13],
            (TextView) bindings[11],
            (TextView) bindings[10],
            (TextView) bindings[32],
            (TextView) bindings[31],
            (TextView) bindings[29],
            (TextView) bindings[28],
            (TextView) bindings[44],
            (TextView) bindings[43],
            (TextView) bindings[35],
            (TextView) bindings[34],
            (TextView) bindings[38],
            (TextView) bindings[37],
            (TextView) bindings[26],
            (TextView) bindings[25],
            (TextView) bindings[17],
            (TextView) bindings[16],
            (TextView) bindings[5],
            (TextView) bindings[4],
            (TextView) bindings[1],
            (TextView) bindings[20],
            (TextView) bindings[19],
            (TextView) bindings[8],
            (TextView) bindings[7],
            (TextView) bindings[23],
            (TextView) bindings[22],
            (TextView) bindings[41],
            (TextView) bindings[40]);
        // Slot 0 is the root, kept here because executeBindings sets its angle.
        this.rotateLayout = (RotateLayout) bindings[0];
        this.rotateLayout.setTag(null);
        // Stores this binding on the root under R.id.dataBinding so it can be looked up again from
        // the view.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Only the invalidate bit is set, so the first pass still applies an angle; with no
            // view model yet, that angle is 0.
            dirtyFlags = 0x4;
        }
        requestRebind();
    }
    /**
     * Bit 0x1 marks a valueLive change, 0x2 a new view model and 0x4 a full refresh; the
     * constructor overwrites the initial -1.
     */
    public long dirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 6 is accepted; a value that is not a ConfigViewModel throws
        // ClassCastException here.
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
        // Copies and clears the flags in one locked step, so a change arriving during this pass
        // sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ConfigViewModel viewModel = this.viewModel;
        int rotateAngle = 0;
        // 0x7 covers all three bits, so any of them recomputes the angle.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.lifecycle.LiveData<java.lang.Integer> valueLive = null;
            if (viewModel != null) {
                // read viewModel.valueLive
                valueLive = viewModel.valueLive;
            }
            // Points the observer at local field 0 to the current LiveData; passing null drops the
            // old registration, so a replaced view model stops driving rebinds.
            updateLiveDataRegistration(0, valueLive);
            java.lang.Integer value = null;
            if (valueLive != null) {
                // read viewModel.valueLive.getValue()
                value = valueLive.getValue();
            }
            // safeUnbox turns a null Integer into 0, so a missing view model, a null valueLive or
            // an unset value all give angle 0; a stored 90 gives setAngle(90).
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
            case 0 :
                return onChangeValueLive(((androidx.lifecycle.MutableLiveData) object), fieldId);
        }
        return false;
    }
    private boolean onChangeValueLive(androidx.lifecycle.MutableLiveData ValueLive, int fieldId) {
        // Only fieldId 0 marks the angle dirty; returning true makes the framework schedule a
        // rebind, while other ids return false and are ignored.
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
            // OR keeps bits already pending, and 0x2 alone passes the 0x7 test in executeBindings.
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }
}
