/*
 * Declares the base binding for the PC bind-method fragment layout. It accepts the icon and two
 * tip text views but keeps none of them, so callers reach no child views through it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentBindMethodPcBinding extends ViewDataBinding {

    public FragmentBindMethodPcBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView ivRenewalTip
        , TextView tvRenewalTip1
        , TextView tvRenewalTip2
        ) {
        super(bindingComponent, root, localFieldCount);
    }
}
