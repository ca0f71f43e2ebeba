/*
 * Binds the message-board layout without any data. The constructor maps a FrameLayout root and
 * seven id'd views into eight slots, hands the seven views to the base by position and schedules a
 * rebind. There is no variable, no observed field and no view update, so executeBindings only
 * clears the pending flag, after which hasPendingBindings returns false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import com.daltelin.panelnet.R;
import com.daltelin.panelnet.view.widget.CircleImageView;

public class LayoutMessageBoardBindingImpl extends LayoutMessageBoardBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mb_background, 1);
        sViewsWithIds.put(R.id.mb_user_icon, 2);
        sViewsWithIds.put(R.id.mb_user_name, 3);
        sViewsWithIds.put(R.id.mb_message_time, 4);
        sViewsWithIds.put(R.id.mb_content, 5);
        sViewsWithIds.put(R.id.mb_agree_icon, 6);
        sViewsWithIds.put(R.id.mb_agree_number, 7);
    }
    // views
    public final FrameLayout rootLayout;

    public LayoutMessageBoardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root in slot 0 and the seven ids in slots 1 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private LayoutMessageBoardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed. Arguments are taken by slot
        // number; for example, slot 6 (R.id.mb_agree_icon) fills the first ImageView parameter,
        // and slot 1 (R.id.mb_background) fills the plain View parameter.
        super(bindingComponent, root, 0
                , (ImageView) bindings[6]
                , (TextView) bindings[7]
                , (View) bindings[1]
                , (EmojiTextView) bindings[5]
                , (TextView) bindings[4]
                , (CircleImageView) bindings[2]
                , (TextView) bindings[3]
                );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // 0x2 is the only flag used here and means a full rebind; it overwrites the
                // all-ones field initializer.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int mDirtyFlagsOrId) {
        // Always returns false, because this binding registers no observable fields.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
