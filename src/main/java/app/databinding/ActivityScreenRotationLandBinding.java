package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.ConfigViewModel;

/**
 * Parent for the screen rotation layout. Only the two button text views and the view model are kept.
 */
public abstract class ActivityScreenRotationLandBinding extends ViewDataBinding {

    /**
     * Both fields are final and set once in the constructor, from slots 4 and 5 in
     * ActivityScreenRotationLandBindingImpl.
     */
    @NonNull
    public final TextView mTvRotationDirection;

    @NonNull
    public final TextView mTvStart;
    // variables
    @Nullable
    public ConfigViewModel viewModel;

    /**
     * The wrapper, title and viewA are accepted but not stored.
     */
    public ActivityScreenRotationLandBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull LinearLayout clQrBindWrap
        , @NonNull TextView mTvRotationDirection
        , @NonNull TextView mTvStart
        , @NonNull TextView tvScreenRotation
        , @NonNull View viewA
    ) {
        // localFieldCount sets how many observable fields the binding can register;
        // ActivityScreenRotationLandBindingImpl passes 1 for valueLive.
        super(bindingComponent, root, localFieldCount);
        this.mTvRotationDirection = mTvRotationDirection;
        this.mTvStart = mTvStart;
    }


    /**
     * Subclasses must record the model and request a rebind.
     */
    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);
}
