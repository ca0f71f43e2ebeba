/*
 * Declares the typed handle for the landscape exit dialog. The constructor receives nine views in
 * a fixed order, and the view model reaches the abstract setViewModel, which a subclass implements
 * by storing it and requesting a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.ConfigViewModel;

/**
 * Base for exit dialogs. Only the four buttons are stored. The container, images and texts are
 * accepted and dropped.
 */
public abstract class ExitDialogLayoutLandBinding extends ViewDataBinding {
    public final TextView btnCancel;
    public final TextView btnOk;
    public final TextView btnReset;
    public final TextView btnSetting;

    public ConfigViewModel viewModel;

    /**
     * Arguments arrive by position, so swapping two same-typed parameters here, or in the casts
     * that call this, would attach the wrong view to a button field without any error.
     */
    public ExitDialogLayoutLandBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView btnCancel
        , TextView btnOk
        , TextView btnReset
        , TextView btnSetting
        , ConstraintLayout container
        , ImageView imageView11
        , ImageView imageView9
        , TextView textView15
        , TextView textView17
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.btnReset = btnReset;
        this.btnSetting = btnSetting;
    }

    public abstract void setViewModel(ConfigViewModel viewModel);

}
