/*
 * Declares the typed handle for the portrait exit dialog. Ten views come in through the
 * constructor; four text views are kept as the button fields, and the container, images and
 * remaining texts are not stored once the base constructor runs.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.ConfigViewModel;

public abstract class ExitDialogLayoutPortBinding extends ViewDataBinding {
    // views
    public final TextView btnCancel;
    public final TextView btnOk;
    public final TextView btnReset;
    public final TextView btnSetting;
    // variables
    public ConfigViewModel viewModel;

    /**
     * Parameter order must match the casts in ExitDialogLayoutPortBindingImpl, since several
     * parameters share a type.
     */
    public ExitDialogLayoutPortBinding(Object bindingComponent, View root, int localFieldCount
        , TextView btnCancel
        , TextView btnOk
        , TextView btnReset
        , TextView btnSetting
        , ConstraintLayout clExitRoot
        , ImageView ivSeparate
        , ImageView ivWechat
        , TextView tvExitDialogTip
        , TextView tvWechatTip1
        , TextView tvWechatTip2
        ) {
        // Local field count is forwarded unchanged; the portrait binding passes 1, for its single
        // observed valueLive.
        super(bindingComponent, root, localFieldCount);
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.btnReset = btnReset;
        this.btnSetting = btnSetting;
    }
    /**
     * Implementations store the model, set a dirty bit and request a rebind. setVariable with id 7
     * reaches this method as well.
     */
    public abstract void setViewModel(ConfigViewModel viewModel);

}
