/*
 * Builds a binding for the PC bind-method layout that has no variables and no observed data.
 * mapBindings fills four slots, the ConstraintLayout root in 0 and three id-mapped views, and each
 * pass just clears the single dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.daltelin.panelnet.R;

public class FragmentBindMethodPcBindingImpl extends FragmentBindMethodPcBinding  {
    @Nullable
    public static final SparseIntArray viewIds;
    static {
        // Slots 1 to 3 match the casts in the private constructor: the image first, then the two
        // tip texts. The array size of 4 also covers slot 0 for the root.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.iv_bind_method_pc, 1);
        viewIds.put(R.id.tv_pc_bind_tip, 2);
        viewIds.put(R.id.tv_pc_bind_tip_1, 3);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public FragmentBindMethodPcBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIds));
    }

    // Receives the views mapped once by the public constructor.
    private FragmentBindMethodPcBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Local field count 0 means nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0,
            (ImageView) bindings[1],
            (TextView) bindings[2],
            (TextView) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Bit 0x1 is the only flag; it keeps hasPendingBindings true until the first
            // executeBindings clears it. It also overwrites the -1 initializer, which has already
            // run.
            dirtyFlags = 0x1;
        }
        requestRebind();
    }
    public long dirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist here, so every id is rejected.
        return false;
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
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
