/*
 * Binds the enterprise-expiry layout, whose root is a RotateLayout. The constructor maps the root
 * and three id'd views into four slots, tags the root with this binding and schedules a first
 * rebind. executeBindings takes and clears the pending flags and then sets the root angle. Because
 * field 0 has no source, safeUnbox of null yields 0, so every pass sets the angle to 0.
 * setVariable accepts no variable id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.daltelin.panelnet.R;
import com.daltelin.panelnet.view.widget.RotateLayout;

public class LayoutEnterpriseExpireBindingImpl extends LayoutEnterpriseExpireBinding {

    /**
     * Ids map to slots 1 to 3; slot 0 holds the root, which the private constructor casts to
     * RotateLayout.
     */
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv_user_message, 1);
        viewsWithIds.put(R.id.tv_expire, 2);
        viewsWithIds.put(R.id.iv_expire, 3);
    }

    public final RotateLayout rootLayout;

    public LayoutEnterpriseExpireBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of 4 slots, one for the root plus one for each of the three
        // ids, and the private constructor casts them by index.
        this (bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewsWithIds));
    }
    private LayoutEnterpriseExpireBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootLayout = (RotateLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Data binding's lookup of a view's binding reads the R.id.dataBinding tag, so this
        // binding can later be found from the root view.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // Java runs the all-ones field initializer after super returns and before this
                // line, so this assignment leaves only the full-rebind bit set.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeExpireViewModelValueLive((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeExpireViewModelValueLive(androidx.lifecycle.MutableLiveData ExpireViewModelValueLive, int fieldId) {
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int expireViewModelValueLiveGetValue = 0;

        // Any of the three low bits triggers the same work, whether field 0 reported a change or a
        // full rebind was requested.
        if ((dirtyFlags & 0x7L) != 0) {
            // field 0 has no source here: register nothing and unbox null
            updateLiveDataRegistration(0, (LiveData) null);
            expireViewModelValueLiveGetValue = ViewDataBinding.safeUnbox((Integer) null);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.rootLayout.setAngle(expireViewModelValueLiveGetValue);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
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
    // dirty flags: 0x1 field 0 changed, 0x4 full rebind
    public long dirtyFlags = 0xffffffffffffffffL;
}
