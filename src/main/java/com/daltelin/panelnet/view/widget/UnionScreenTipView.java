/*
 * Shows a tip panel whose icon and two text lines reflect a status value. Status 0 and 1 show the
 * same no-play-task image and texts, and status 2 shows a loading icon with sync-wait texts.
 * setUnionStatus records the status and redraws. setVisibility starts the spinning animation on
 * the icon only when the view becomes visible in status 2, and clears it otherwise. Both paths
 * synchronize on the view, and the status field is volatile so setVisibility sees the latest
 * value.
 */
package com.daltelin.panelnet.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.daltelin.panelnet.R;

public class UnionScreenTipView extends FrameLayout {

    public Context context;
    public Context animationContext;

    public TextView headlineText;
    public TextView detailText;
    public ImageView iconView;
    /**
     * Loaded once in the constructor and reused for every start in setVisibility.
     */
    public Animation loadingAnimation;

    //0: UNION_SCREEN_NONE,// 未创建联组
    //1: UNION_SCREEN_NO_TASK,// 未设置播放任务
    //2: UNION_SCREEN_SYNCING// 创建联组成功，但是服务端还未同步设备
    public volatile int status = 0;

    public UnionScreenTipView(@NonNull Context context) {
        this(context, null);
    }

    public UnionScreenTipView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnionScreenTipView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        this.animationContext = context;

        status = 0;

        loadingAnimation = AnimationUtils.loadAnimation(animationContext, R.anim.anim_loading);
        // Linear interpolation keeps the spin at a constant speed with no easing at each cycle.
        loadingAnimation.setInterpolator(new LinearInterpolator());

        // With attachToRoot true, the layout is added to this view and inflate returns this view,
        // so the lookups below search it.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_union_screen_tip, this, true);


        headlineText = view.findViewById(R.id.tv_union_screen_tip1);
        detailText = view.findViewById(R.id.tv_union_screen_tip2);
        iconView = view.findViewById(R.id.iv_union_screen_tip);

        // Draws the initial status 0 content.
        updateStatusView(status);


    }

    public final synchronized void updateStatusView(int status) {
        // The status argument, not the field, picks the content, and values other than 0, 1 and 2
        // leave the view unchanged. The icon size is changed in place on its existing layout
        // params.
        if (headlineText == null || detailText == null) return;

        ViewGroup.LayoutParams params;

        switch (status) {
            case 0: // UNION_SCREEN_NONE
            case 1: // UNION_SCREEN_NO_TASK

                params = iconView.getLayoutParams();
                params.width = getResources().getDimensionPixelSize(R.dimen.px180);
                params.height = getResources().getDimensionPixelSize(R.dimen.px155);

                iconView.setImageResource(R.drawable.ic_no_play_task);
                iconView.clearAnimation();

                headlineText.setText(context.getString(R.string.str_create_union_screen));
                detailText.setText(context.getString(R.string.str_no_play_task));
                break;


            case 2: // UNION_SCREEN_SYNCING

                params = iconView.getLayoutParams();
                params.width = getResources().getDimensionPixelSize(R.dimen.px90);
                params.height = getResources().getDimensionPixelSize(R.dimen.px90);

                // No animation starts here, because the spin only starts in setVisibility.
                // Switching to 2 while already visible shows a still icon until
                // setVisibility(VISIBLE) is called again.
                iconView.setImageResource(R.drawable.ic_loading);


                headlineText.setText(context.getString(R.string.str_wait_union_screen_sync));
                detailText.setText(context.getString(R.string.str_wait_union_screen_sync_tip));
                break;

        }
    }

    public void setUnionStatus(int status) {
        // The field is written before redrawing, so a later setVisibility uses the new status.
        this.status = status;
        updateStatusView(status);


    }

    @Override
    public void setVisibility(int visibility) {

        synchronized (this) {
            // iconView is null until the constructor has inflated the layout, so calls made before
            // that only reach super.
            if (iconView != null) {
                if (visibility == View.VISIBLE) {
                    // only the syncing state shows the spinning loading icon
                    if (status == 2) {
                        iconView.setAnimation(loadingAnimation);
                        iconView.startAnimation(loadingAnimation);


                    } else {
                        iconView.clearAnimation();
                    }


                } else {
                    iconView.clearAnimation();
                }
            }

        }


        // The visibility changes only after the animation has been set or cleared.
        super.setVisibility(visibility);
    }
}
