/*
 * Sizes and places a single child so it fills this view exactly. With zero or several children
 * nothing is measured or placed, but this view still takes its full given size.
 */
package com.daltelin.panelnet.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class ChannelMultiLayoutPort extends ViewGroup {

    public int[] defaultSizes = {50, 50};

    public ChannelMultiLayoutPort(Context context) {
        super(context);

    }

    public ChannelMultiLayoutPort(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        // Only the one-child case is laid out, filling the measured size.
        if (childCount == 1) {
            getChildAt(0).layout(0, 0, w, h);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childCount = getChildCount();
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        // The child fills the whole area it is laid out into.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
        if (childCount == 1) {
            getChildAt(0).measure(widthMeasureSpec, heightMeasureSpec);
        }
        // Reports the forced EXACTLY sizes, so a parent spec in AT_MOST mode still yields its full
        // size here.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
