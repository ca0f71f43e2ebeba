/*
 * Binding base for the enterprise-expiry layout: it accepts an image view and two text views but
 * stores none, passing only the component, root and field count on.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutEnterpriseExpireBinding extends ViewDataBinding {

    public LayoutEnterpriseExpireBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivExpire
        , TextView tvExpire
        , TextView tvUserMessage
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
