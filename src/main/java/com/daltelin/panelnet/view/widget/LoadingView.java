/*
 * Switches between a spinning loading state and a failure state with a retry button, both inflated
 * from one layout. type holds the state, 1 for loading and 2 for failure, and setType shows the
 * matching sub layout. Hiding the whole view stops the spin and resets the state to loading, so
 * each show starts out loading. Retry clicks are passed to an outer listener set through
 * setButtonClickListener.
 */
package com.daltelin.panelnet.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.daltelin.panelnet.R;

/** 加载视图 */
public class LoadingView extends FrameLayout {
    public Context context;
    public Animation loadingAnimation;

    public ConstraintLayout loadingLayout;
    // 加载图标
    public ImageView loadingIcon;

    // 加载失败视图
    public ConstraintLayout failLayout;

    // 重试按钮
    public TextView retryButton;

    // 按钮点击监听器
    public OnClickListener buttonClickListener;

    // 视图类型
    public int type = 1;

    public LoadingView(@NonNull Context context) {
        this(context, null);
    }

    public LoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        View loadingView = LayoutInflater.from(context).inflate(R.layout.layout_play_loading, this, false);
        loadingLayout = loadingView.findViewById(R.id.lt_loading);
        failLayout = loadingView.findViewById(R.id.lt_load_fail);
        loadingIcon = loadingView.findViewById(R.id.iv_loading);
        retryButton = loadingView.findViewById(R.id.btn_load_retry);
        this.addView(loadingView);

        loadingAnimation = AnimationUtils.loadAnimation(this.context, R.anim.anim_loading);
        loadingAnimation.setInterpolator(new LinearInterpolator());
        // This only binds the animation to the icon; setVisibility starts it each time the view
        // becomes visible.
        loadingIcon.setAnimation(loadingAnimation);

        // The listener is given the inflated root, so the outer listener receives that root view
        // rather than the retry button.
        retryButton.setOnClickListener(new RetryClickListener(loadingView));
        this.setType(1);
    }

    public int getType() {
        return type;
    }

    public void setButtonClickListener(OnClickListener listener) {
        this.buttonClickListener = listener;
    }

    public void setType(int type) {
        this.type = type;
        switch (this.type) {
            case 1:
                loadingLayout.setVisibility(VISIBLE);
                failLayout.setVisibility(GONE);
                break;
            case 2:
                loadingLayout.setVisibility(GONE);
                failLayout.setVisibility(VISIBLE);
                break;
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // loadingIcon is null if this runs before the constructor assigns it, and then only the
        // visibility is passed on. Both INVISIBLE and GONE clear the animation and reset the state
        // to loading.
        if (loadingIcon != null) {
            if (visibility == VISIBLE) {
                loadingIcon.startAnimation(loadingAnimation);
            } else {
                loadingIcon.clearAnimation();
                this.setType(1);
            }
        }
        super.setVisibility(visibility);
    }

    private class RetryClickListener implements View.OnClickListener {
        private View view;

        public RetryClickListener(View view) {
            this.view = view;
        }

        @Override
        public void onClick(View view) {
            // Clicks are ignored until a listener is set.
            if (null != buttonClickListener) {
                buttonClickListener.onClick(this.view);
            }
        }
    }
}
