/*
 * Binding base for the union-screen tip layout; it receives four image views and four text views
 * but stores none, passing only the component, root and field count on.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutUnionScreenTipBinding extends ViewDataBinding {

    public LayoutUnionScreenTipBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView ivPlaceIcon
        , ImageView ivFlowReportIcon
        , ImageView ivSource
        , ImageView ivSubtitleCorner
        , TextView tvPlaceName
        , TextView tvPlacePos
        , TextView tvSubtitle
        , TextView tvSubTitle
        ) {
        super(bindingComponent, root, localFieldCount);
    }
}
