/*
 * Fills one message item's views from a LeavingMessage and then plays a scale-up animation on its
 * container. A null view or an empty field skips that step. The avatar goes through
 * AvatarDialog.loadAvatar, so the image arrives later on the main thread. The layout, unlike the
 * other views, must be non-null.
 */
package app.panel.dialog;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.api.model.LeavingMessage;

import com.daltelin.panelnet.view.widget.CircleImageView;
import com.graphics.utils.ImageUtils;
import com.daltelin.panelnet.view.widget.MessageBoardView;

public final class BindItemRunnable implements Runnable {
    public final TextView nicknameView;
    public final LeavingMessage message;
    public final TextView contentView;
    public final CircleImageView iconView;
    public final View background;
    public final ConstraintLayout layout;

    public BindItemRunnable(TextView nicknameView, LeavingMessage message, TextView contentView, CircleImageView iconView, View background, ConstraintLayout layout) {
        this.nicknameView = nicknameView;
        this.message = message;
        this.contentView = contentView;
        this.iconView = iconView;
        this.background = background;
        this.layout = layout;
    }

    @Override
    public final void run() {
        if (this.nicknameView != null && !TextUtils.isEmpty(this.message.getNickname())) {
            this.nicknameView.setText(this.message.getNickname());
        }

        if (this.contentView != null && !TextUtils.isEmpty(this.message.getContent())) {
            this.contentView.setText(this.message.getContent());
        }

        if (this.iconView != null && !TextUtils.isEmpty(this.message.getIconUrl())) {
            AvatarDialog.loadAvatar(this.iconView, this.message.getIconUrl());
        }

        if (this.background != null) {
            // The board color comes from the message type via BoardMode.fromCode, so the type must
            // map to a mode whose colorHex Color.parseColor accepts.
            this.background.setBackground(ImageUtils.createRoundRectDrawable(20, Color.parseColor(MessageBoardView.BoardMode.fromCode(message.getType()).colorHex), true, 0));
        }

        final ViewGroup layoutGroup = this.layout;
        // Scales to full size over 500 ms; if the layout is already at scale 1, nothing visibly
        // changes.
        layoutGroup.animate().scaleX(1.0F).scaleY(1.0F).setDuration(500L).start();
    }
}
