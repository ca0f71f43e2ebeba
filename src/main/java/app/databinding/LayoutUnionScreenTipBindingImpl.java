/*
 * Binds the union-screen tip layout, whose root is a RotateLayout. The constructor maps nine
 * slots, tags the root and requests a full rebind; afterwards, a change reported for field 0 or a
 * call to invalidateAll marks it dirty again. executeBindings takes and clears the bits and, when
 * any is set, sets the root angle from the unboxed value. setVariable accepts no variable id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.daltelin.panelnet.R;
import com.daltelin.panelnet.view.widget.RotateLayout;

/**
 * Binding for the union-tip layout. It drives the rotate layout angle, but it has no view
 * model, so the value is always null.
 */
public class LayoutUnionScreenTipBindingImpl extends LayoutUnionScreenTipBinding  {
    /**
     * Ids map to slots 1 to 8; slot 0 is the RotateLayout root.
     */
    @Nullable
    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.iv_union_screen_tip, 1);
        viewIds.put(R.id.tv_union_screen_tip1, 2);
        viewIds.put(R.id.tv_union_screen_tip3, 3);
        viewIds.put(R.id.tv_union_screen_tip2, 4);
        viewIds.put(R.id.tv_union_screen_tip4, 5);
        viewIds.put(R.id.iv_wechat, 6);
        viewIds.put(R.id.iv_bind_method_arrow, 7);
        viewIds.put(R.id.iv_phone_bind_method, 8);
    }
    // views
    @NonNull
    public final RotateLayout rotateLayout;

    public LayoutUnionScreenTipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus the eight ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIds));
    }

    // Receives the views mapped once by the public constructor.
    private LayoutUnionScreenTipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Base arguments are taken by slot number, not in id order; for example, slot 7
        // (R.id.iv_bind_method_arrow) fills the first ImageView parameter, and slot 1
        // (R.id.iv_union_screen_tip) fills the third.
        super(bindingComponent, root, 1,
            (ImageView) bindings[7],
            (ImageView) bindings[8],
            (ImageView) bindings[1],
            (ImageView) bindings[6],
            (TextView) bindings[2],
            (TextView) bindings[4],
            (TextView) bindings[3],
            (TextView) bindings[5]);
        this.rotateLayout = (RotateLayout) bindings[0];
        this.rotateLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // 0x4 requests a full rebind and overwrites the -1 initializer of dirtyFlags.
            dirtyFlags = 0x4;
        }
        requestRebind();
    }
    /**
     * Bits: 0x1 means field 0 changed and 0x4 means a full rebind. The -1 initializer sets every
     * bit until the constructor narrows it, since Java runs field initializers right after super
     * returns.
     */
    public long dirtyFlags = -1;
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeValueLive(((androidx.lifecycle.MutableLiveData) object), fieldId);
        }
        return false;
    }
    private boolean onChangeValueLive(androidx.lifecycle.MutableLiveData ValueLive, int fieldId) {
        // Only field id 0, a change of the whole LiveData value, marks the binding dirty; other
        // ids return false.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int rotateAngle = 0;
        if ((dirtyFlags & 0x7L) != 0) {
            java.lang.Integer value = null;
            // Passing null clears whatever was registered for field 0.
            updateLiveDataRegistration(0, null);
            // convert to component value
            rotateAngle = ViewDataBinding.safeUnbox(value);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // With value null, safeUnbox yields 0, so each pass sets the angle to 0.
            rotateLayout.setAngle(rotateAngle);
        }
    }
}
