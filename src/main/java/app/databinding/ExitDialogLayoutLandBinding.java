package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.ConfigViewModel;

/**
 * Base for status bindings. Only the four buttons are stored. The container, images and texts are
 * accepted and dropped.
 */
public abstract class ExitDialogLayoutLandBinding extends ViewDataBinding {
    public final TextView btnDetail;
    public final TextView btnNext;
    public final TextView btnRefresh;
    public final TextView btnSettings;

    public ConfigViewModel viewModel;

    /**
     * The order is fixed. The dropped views still set the positions of the later arguments.
     */
    public ExitDialogLayoutLandBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView btnDetail
        , TextView btnNext
        , TextView btnRefresh
        , TextView btnSettings
        , ConstraintLayout container
        , ImageView imageView11
        , ImageView imageView9
        , TextView textView15
        , TextView textView17
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDetail = btnDetail;
        this.btnNext = btnNext;
        this.btnRefresh = btnRefresh;
        this.btnSettings = btnSettings;
    }

    public abstract void setViewModel(ConfigViewModel viewModel);

}
