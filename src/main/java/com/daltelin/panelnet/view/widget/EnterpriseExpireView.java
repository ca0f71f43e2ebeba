/*
 * Builds an expiry notice that shows company details read from stored preferences, plus an image
 * loaded from a URL. The message is filled once in the constructor, so later preference changes
 * appear only in a newly created view.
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

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import app.storage.cleanup.PrefsStore;

import com.daltelin.panelnet.R;

import java.util.Objects;

/** 企业到期 */
public class EnterpriseExpireView extends FrameLayout {
    public Context context;
    public ImageView expireIcon;

    public EnterpriseExpireView(@NonNull Context context) {
        this(context, null);
    }

    public EnterpriseExpireView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public EnterpriseExpireView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // The layout is inflated with attachToRoot false so it gets this frame's layout params,
        // and is then added by hand below.
        View effectView = LayoutInflater.from(context).inflate(R.layout.layout_enterprise_expire, EnterpriseExpireView.this, false);

        TextView messageView = effectView.findViewById(R.id.tv_user_message);
        expireIcon = effectView.findViewById(R.id.iv_expire);

        // Each value falls back to an empty string when missing, so the message still formats,
        // with blanks.
        String companyId = PrefsStore.getString("persist_db", "company_id", "");
        String companyName = PrefsStore.getString("persist_db", "company_name", "");
        String administrator = PrefsStore.getString("persist_db", "administrator", "");
        messageView.setText(this.context.getString(R.string.str_user_message, companyId, companyName, administrator));

        this.addView(effectView);
    }

    public void setImgUrl(String url){
        // The dimension is converted to pixels and truncated to an int to give the corner radius.
        int radius = (int) getResources().getDimension(R.dimen.px10);
        // requireNonNull throws NullPointerException when getContext returns null, so null is
        // never handed to Glide.
        com.bumptech.glide.Glide.with(Objects.requireNonNull(getContext()))
                .load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(radius)))
                .into(expireIcon);
    }
}
