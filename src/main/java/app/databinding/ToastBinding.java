package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.ConfigViewModel;

import com.daltelin.panelnet.R;
import com.daltelin.panelnet.view.widget.RotateLayout;

/**
 * Binding for the toast layout. Its root rotate layout angle follows the view model's integer
 * LiveData.
 */
public class ToastBinding extends ToastBase  {
    @Nullable
    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.cl_toast_wrap, 1);
        viewIds.put(R.id.iv_toast_tip, 2);
        viewIds.put(R.id.tv_toast_message, 3);
    }
    // views
    @NonNull
    public final RotateLayout rotateLayout;

    public ToastBinding(@Nullable b.k.d_2 bindingComponent, @NonNull View root) {
        // The count 4 is the three mapped views plus the root in slot 0.
        this(bindingComponent, root, ViewDataBinding.h(bindingComponent, root, 4, viewIds));
    }

    // Receives the views mapped once by the public constructor.
    private ToastBinding(@Nullable b.k.d_2 bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 1,
            (RelativeLayout) bindings[1],
            (ImageView) bindings[2],
            (TextView) bindings[3]);
        this.rotateLayout = (RotateLayout) bindings[0];
        this.rotateLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // 0x4 is the initial bit. The 0x7 mask in c() also covers the value bit (0x1) and the
            // model bit (0x2).
            dirtyFlags = 0x4;
        }
        l();
    }
    public long dirtyFlags = -1;
    @Override
    public boolean i(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeValueLive(((b.p.p) object), fieldId);
        }
        return false;
    }
    private boolean onChangeValueLive(b.p.p ValueLive, int fieldId) {
        // Only field id 0 sets the value bit.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean e() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void c() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ConfigViewModel viewModel = this.viewModel;
        int rotateAngle = 0;
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.lifecycle.LiveData<java.lang.Integer> valueLive = null;
            if (viewModel != null) {
                // read viewModel.valueLive
                valueLive = viewModel.valueLive;
            }
            // Registering even a null LiveData detaches any previously observed one.
            n(0, valueLive);
            java.lang.Integer value = null;
            if (valueLive != null) {
                // read viewModel.valueLive.getValue()
                value = valueLive.d();
            }
            // Runs even when the model or value is null.
            rotateAngle = ViewDataBinding.m(value);
// convert to component value
        }
        if ((dirtyFlags & 0x7L) != 0) {
            rotateLayout.setAngle(rotateAngle);
        }
    }

    @Override
    public void setViewModel(@Nullable ConfigViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2;
        }
        b(7);
        l();
    }
}
