package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import com.daltelin.panelnet.view.widget.CircleImageView;

/**
 * Base for message-board bindings. All seven views are received but none is stored, and there is no
 * view model.
 */
public abstract class LayoutMessageBoardBinding extends ViewDataBinding {

    /**
     * The seven views only fix the signature. No field keeps them.
     */
    public LayoutMessageBoardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivUser1
        , TextView tvGroup
        , View user
        , EmojiTextView userName
        , TextView userPermission
        , CircleImageView userPhoto
        , TextView userPost
        ) {
        // Only the field count is forwarded. With no view fields here, each of the seven views has
        // to be found from the root view.
        super(_bindingComponent, _root, _localFieldCount);
    }

}
