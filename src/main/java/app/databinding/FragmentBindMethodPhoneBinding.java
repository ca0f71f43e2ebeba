/*
 * Declares the base binding for the phone bind-method layout. The arrow image, two QR images and
 * two tip texts are accepted in that order and not stored, so only the base class state is kept.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentBindMethodPhoneBinding extends ViewDataBinding {

    public FragmentBindMethodPhoneBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull ImageView ivBindMethodArrow
        , @NonNull ImageView ivBindMethodQr
        , @NonNull ImageView ivBindMethodQr2
        , @NonNull TextView tvQrBindTip
        , @NonNull TextView tvQrBindTip2
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
