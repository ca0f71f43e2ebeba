/*
 * Builds a binding for the phone bind-method layout with no variables or observed data.
 * mapBindings fills six slots, the LinearLayout root in 0 and five id-mapped views, which the
 * private constructor reorders into the base parameter order. The single dirty bit only records
 * that the first pass, or the pass after invalidateAll, has not yet run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.daltelin.panelnet.R;

public class FragmentBindMethodPhoneBindingImpl extends FragmentBindMethodPhoneBinding  {
    @Nullable
    public static final SparseIntArray viewIds;
    static {
        // Slots follow the order here, not the base parameter order, so the arrow is 3 and the
        // second QR image is 4. The size 6 passed to mapBindings covers slots 0 to 5.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.iv_bind_method_qr, 1);
        viewIds.put(R.id.tv_qr_bind_tip, 2);
        viewIds.put(R.id.iv_bind_method_arrow, 3);
        viewIds.put(R.id.iv_bind_method_qr_2, 4);
        viewIds.put(R.id.tv_qr_bind_tip_2, 5);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public FragmentBindMethodPhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIds));
    }

    // Receives the views mapped once by the public constructor.
    private FragmentBindMethodPhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The argument order follows the FragmentBindMethodPhoneBinding parameters: the arrow is slot 3, then the QR
        // images in slots 1 and 4.
        super(bindingComponent, root, 0,
            (ImageView) bindings[3],
            (ImageView) bindings[1],
            (ImageView) bindings[4],
            (TextView) bindings[2],
            (TextView) bindings[5]);
        this.rootLayout = (LinearLayout) bindings[0];
        // The root loses the marker mapBindings used to find it and is tagged with this binding so
        // DataBindingUtil.getBinding can return it.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The constructor's 0x1 overrides the -1 initializer, which runs first. executeBindings
        // clears the bit without touching any view.
        synchronized(this) {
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
        // Nothing is bindable, so every variable id returns false.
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
