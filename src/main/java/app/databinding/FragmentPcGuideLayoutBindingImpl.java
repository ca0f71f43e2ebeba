/*
 * Builds a binding for the PC guide layout with no variables or observed data. mapBindings fills
 * three slots: the ConstraintLayout root in 0, the image in 1 and the title text in 2.
 * executeBindings only clears the dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.daltelin.panelnet.R;

public class FragmentPcGuideLayoutBindingImpl extends FragmentPcGuideLayoutBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // The id imageView3 fills slot 1 and textView fills slot 2, which the private constructor
        // passes as icon and title. The array size of 3 covers these two plus the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView3, 1);
        sViewsWithIds.put(R.id.textView, 2);
    }
    public final ConstraintLayout mboundView0;

    public long mDirtyFlags = -1;

    public FragmentPcGuideLayoutBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // the views are mapped once and handed to the private constructor
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentPcGuideLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] os) {
        super(bindingComponent, root, 0, (ImageView) os[1], (TextView) os[2]);
        this.mboundView0 = (ConstraintLayout) os[0];
        // Clearing the root's tag drops the mapping marker, and the dataBinding tag lets
        // DataBindingUtil.getBinding find this instance from root.
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
            synchronized(this) {
                    // Bit 0x1 keeps hasPendingBindings true until the first executeBindings. The
                    // -1 field initializer has already run and is overwritten here.
                    mDirtyFlags = 0x1L;
            }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
