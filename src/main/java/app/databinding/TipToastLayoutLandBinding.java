/*
 * Binding base for the landscape tip toast. It keeps the tip icon and message text views, holds
 * the ConfigViewModel variable, and leaves setViewModel to the implementation; the wrapper layout
 * argument is not kept.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.ConfigViewModel;

public abstract class TipToastLayoutLandBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivToastTip;

    @NonNull
    public final TextView tvToastMessage;
    // variables
    @Nullable
    public ConfigViewModel viewModel;

    public TipToastLayoutLandBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull RelativeLayout clToastWrap
        , @NonNull ImageView ivToastTip
        , @NonNull TextView tvToastMessage
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivToastTip = ivToastTip;
        this.tvToastMessage = tvToastMessage;
    }


    /**
     * The implementation stores the model, marks it dirty and requests a rebind; null is allowed
     * and results in angle 0.
     */
    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);
}
