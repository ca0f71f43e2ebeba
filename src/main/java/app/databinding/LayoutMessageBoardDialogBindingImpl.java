/*
 * Binds the message-board dialog, rotating its RotateLayout root by the integer held in the view
 * model's valueLive. The constructor maps six slots, tags the root and requests a first full
 * rebind. setViewModel, or a change reported for field 0, sets a dirty bit. executeBindings then
 * takes and clears the bits, re-registers valueLive as field 0 and applies the unboxed value as
 * the angle.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;
import androidx.lifecycle.LiveData;

import app.viewmodel.ConfigViewModel;

import com.daltelin.panelnet.R;
import com.daltelin.panelnet.view.widget.CircleImageView;
import com.daltelin.panelnet.view.widget.RotateLayout;

public class LayoutMessageBoardDialogBindingImpl extends LayoutMessageBoardDialogBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_dialog, 1);
        sViewsWithIds.put(R.id.dialog_mb_background, 2);
        sViewsWithIds.put(R.id.dialog_mb_user_icon, 3);
        sViewsWithIds.put(R.id.dialog_mb_user_name, 4);
        sViewsWithIds.put(R.id.dialog_mb_content, 5);
    }
    // views
    public final RotateLayout rotateRoot;

    public LayoutMessageBoardDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: the RotateLayout root at 0 and the five ids at 1 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private LayoutMessageBoardDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, index 0, is reserved for the observed valueLive.
        super(bindingComponent, root, 1
                , (View) bindings[2]
                , (EmojiTextView) bindings[5]
                , (CircleImageView) bindings[3]
                , (TextView) bindings[4]
                , (ConstraintLayout) bindings[1]
                );
        this.rotateRoot = (RotateLayout) bindings[0];
        this.rotateRoot.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // The full-rebind bit replaces the all-ones initializer.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 7 is the view model; a non-null value of another type fails the cast with
        // ClassCastException, and any other id is refused with false.
        if (variableId == 7) {
            setViewModel((ConfigViewModel) variable);
        }
        return variableId == 7;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int mDirtyFlagsOrId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelValueLive((androidx.lifecycle.MutableLiveData) object, mDirtyFlagsOrId);
        }
        return false;
    }
    private boolean onChangeViewModelValueLive(androidx.lifecycle.MutableLiveData ViewModelValueLive, int fieldId) {
        // field id 0 stands for a change of the whole value
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ConfigViewModel Viewmodel) {
        this.viewModel = Viewmodel;
        synchronized(this) {
            // Bit 0x2 makes the next executeBindings re-read valueLive from the new model, and
            // notifyPropertyChanged(7) tells listeners of this binding that the variable changed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local copy is read once, so the whole pass works with a single model reference.
        ConfigViewModel viewModel = this.viewModel;
        int viewModelValueLiveParseInt = 0;
        LiveData<Integer> viewModelValueLive = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.valueLive
                    viewModelValueLive = viewModel.valueLive;
                }
            // Registering a different LiveData, or null, drops the observer on the earlier one, so
            // only the current model's valueLive can mark field 0 dirty.
            updateLiveDataRegistration(0, viewModelValueLive);


                // unbox the current value, 0 when there is none
                viewModelValueLiveParseInt = ViewDataBinding.safeUnbox(viewModelValueLive != null ? viewModelValueLive.getValue() : null);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // For example, a valueLive holding 90 turns the root by 90; with no model, no LiveData
            // or a null value, the angle is 0.
            this.rotateRoot.setAngle(viewModelValueLiveParseInt);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.valueLive
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): all
    flag mapping end*/
}
