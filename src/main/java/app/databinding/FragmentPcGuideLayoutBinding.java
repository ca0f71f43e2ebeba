/*
 * Declares the base binding for the PC guide layout, keeping only the title text view from its
 * constructor. The icon image is accepted and not stored.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentPcGuideLayoutBinding extends ViewDataBinding {

    @NonNull
    public final TextView title;
    public FragmentPcGuideLayoutBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull ImageView icon
        , @NonNull TextView title
    ) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
    }

}
