/*
 * Animates a swap between two bitmaps by sliding them apart, either side by side or stacked. A
 * caller sets a bitmap pair and its start offsets, sets one scrolling flag and invalidates the
 * view. Each onDraw then moves both offsets by scrollStep, draws the pair and posts another redraw
 * 17 ms later. Once the first bitmap has left the view, both flags are cleared and the normal
 * image is drawn again.
 */
package com.daltelin.panelnet.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class CustomImageView extends AppCompatImageView {

    public Bitmap leftBitmap;
    public Bitmap rightBitmap;

    // 上下布局使用
    public Bitmap topBitmap;
    public Bitmap bottomBitmap;

    // 水平滚动上图或者左图的偏移位置
    public float leftOffset;
    // 水平滚动右图的偏移位置
    public float rightOffset;

    // 垂直滚动上图或者左图的偏移位置
    public float topOffset;
    // 垂直滚动下图的偏移位置
    public float bottomOffset;

    // 是否水平滚动
    public boolean horizontalScrolling;
    // 是否垂直滚动
    public boolean verticalScrolling;

    public int repeatCount = 1;
    // 滚动步长
    public float scrollStep = 1.0f;

    public long duration = 500;


    // 画笔
    public Paint paint;

    public CustomImageView(@NonNull Context context) {
        this(context, null);
    }

    public CustomImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // 初始化画笔对象
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public void setDuration(long duration){
        this.duration = duration;
    }

    /**
     * Horizontal scrolling is checked first, so when both flags are set only the side-by-side pair
     * is drawn. The bitmaps of the active pair must be non-null, because they are used directly.
     */
    @Override
    public void onDraw(Canvas canvas) {
        // 水平滚动
        if (horizontalScrolling) {
            leftOffset -= scrollStep;
            rightOffset += scrollStep;
            // 将左侧图片绘制在指定偏移位置
            canvas.drawBitmap(leftBitmap, leftOffset, (getHeight() - leftBitmap.getHeight()) / 2f, paint);
            // 将右侧图片绘制在指定偏移位置
            canvas.drawBitmap(rightBitmap, rightOffset, (getHeight() - rightBitmap.getHeight()) / 2f, paint);
            // The animation ends once the whole left bitmap is past the left edge. For example,
            // with leftOffset starting at 0, a bitmap 100 px wide and scrollStep 1, that happens
            // on frame 101, about 1.7 s at 17 ms per frame.
            if (leftOffset < -leftBitmap.getWidth()){
                horizontalScrolling = false;
                verticalScrolling = false;
                // One more draw shows the normal image
                invalidate();
            }else {
                // 触发重绘
                postDelayed(this::invalidate,17);
            }
            // Returning here skips super.onDraw, so the normal image is not drawn while the pair
            // scrolls.
            return;
        }

        // 上下滚动
        if (verticalScrolling) {
            topOffset -= scrollStep;
            bottomOffset += scrollStep;
            // 将上图绘制在指定偏移位置
            canvas.drawBitmap(topBitmap, (getWidth() - topBitmap.getWidth()) / 2f, topOffset, paint);
            // 将下图绘制在指定偏移位置
            canvas.drawBitmap(bottomBitmap, (getWidth() - bottomBitmap.getWidth()) / 2f, bottomOffset, paint);
            // This uses the same end test on height: the top bitmap must be fully above the top
            // edge.
            if (topOffset < -topBitmap.getHeight()){
                horizontalScrolling = false;
                verticalScrolling = false;
                // One more draw shows the normal image
                invalidate();
            }else {
                // 触发重绘
                postDelayed(this::invalidate,17);
            }
            return;
        }
        super.onDraw(canvas);
    }
}
