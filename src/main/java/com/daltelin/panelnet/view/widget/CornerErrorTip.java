/*
 * Shows a small error notice with an icon and one line of text, inflated from a layout into this
 * frame. A caller passes one of four status keys to showStatus, which picks the icon and message,
 * stores the key in status and makes the view visible.
 */
package com.daltelin.panelnet.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.daltelin.panelnet.R;

/** 小范围错误提示 */
public class CornerErrorTip extends FrameLayout {
    public Context context;
    public TextView errorText;
    public ImageView errorIcon;
    /**
     * Holds the last key applied by showStatus. It is null until a known key is shown, and an
     * unknown key leaves the earlier value in place.
     */
    public String status;

    public CornerErrorTip(@NonNull Context context) {
        this(context, null);
    }

    public CornerErrorTip(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornerErrorTip(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // With attachToRoot true the inflater returns this view itself, so the lookups below find
        // the inflated children through it.
        View tipView = LayoutInflater.from(context).inflate(R.layout.layout_corner_error_tip, this, true);
        this.errorText = tipView.findViewById(R.id.tv_network_error);
        this.errorIcon = tipView.findViewById(R.id.iv_network_error);
    }

    private void setErrorText(@StringRes int resId) {
        if (errorText != null) {
            errorText.setText(resId);
        }
    }

    private void setErrorText(String text) {
        if (errorText != null) {
            errorText.setText(text);
        }
    }

    /**
     * 显示指定状态
     * @param status 异常枚举值
     */
    public void showStatus(String status) {
        // A null status throws NullPointerException, because Java cannot switch on a null String.
        // An unmatched key falls to default, which changes no icon, text or status, but the view
        // below is still made visible.
        switch (status) {
            case "status_play_tip_network_error":
                this.status = "status_play_tip_network_error";
                errorIcon.setImageResource(R.drawable.ic_no_network);
                setErrorText(R.string.str_network_error_tip2);
                break;
            case "status_play_tip_server_error":
                this.status = "status_play_tip_server_error";
                // The server error case has its own icon; the other cases set the network icon back.
                errorIcon.setImageResource(R.drawable.ic_server_exception_tip);
                setErrorText(R.string.str_server_exception_tip);
                break;
            case "status_play_tip_host_network_error":
                // The host network case stores the plain network error key, so status reads the
                // same for both network cases and only the message text differs.
                this.status = "status_play_tip_network_error";
                errorIcon.setImageResource(R.drawable.ic_no_network);
                setErrorText(R.string.str_network_error_union_screen_tip);
                break;
            case "status_play_tip_union_client_error":
                this.status = "status_play_tip_union_client_error";
                errorIcon.setImageResource(R.drawable.ic_no_network);
                setErrorText(R.string.str_client_error_union_screen_tip);
                break;
            default:
                break;
        }

        this.setVisibility(VISIBLE);
    }
}
