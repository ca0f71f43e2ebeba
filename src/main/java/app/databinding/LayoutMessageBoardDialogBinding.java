/*
 * Binding base for the message-board dialog. It keeps the background, content, user icon and user
 * name views, holds the ConfigViewModel variable, and leaves setViewModel to the implementation.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import app.viewmodel.ConfigViewModel;

import com.daltelin.panelnet.view.widget.CircleImageView;

public abstract class LayoutMessageBoardDialogBinding extends ViewDataBinding {
    // views
    public final View dialogBackground;
    public final EmojiTextView dialogContent;
    public final CircleImageView dialogUserIcon;
    public final TextView dialogUserName;
    // variables
    public ConfigViewModel viewModel;

    /**
     * Parameter order is matched by LayoutMessageBoardDialogBindingImpl's casts; keep both in step.
     */
    public LayoutMessageBoardDialogBinding(Object bindingComponent, View root, int localFieldCount
        , View dialogBackground
        , EmojiTextView dialogContent
        , CircleImageView dialogUserIcon
        , TextView dialogUserName
        , ConstraintLayout layoutDialog
        ) {
        super(bindingComponent, root, localFieldCount);
        this.dialogBackground = dialogBackground;
        this.dialogContent = dialogContent;
        this.dialogUserIcon = dialogUserIcon;
        this.dialogUserName = dialogUserName;
    }
    /**
     * The implementation stores the model in viewModel, marks it dirty and requests a rebind;
     * passing null makes the rotation angle fall back to 0.
     */
    public abstract void setViewModel(ConfigViewModel viewModel);

}
