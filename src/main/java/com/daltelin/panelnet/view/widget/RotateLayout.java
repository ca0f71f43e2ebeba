/*
 * Rotates its first child by angle degrees about the layout center. onMeasure sizes the layout to
 * hold the rotated child. onLayout centers the child and rebuilds the inverse rotation matrix when
 * layoutDirty is set or the bounds change. dispatchDraw rotates the canvas, and dispatchTouchEvent
 * maps touches back through the matrix so the child gets them in its own unrotated coordinates.
 * Only child 0 is measured and laid out.
 */
package com.daltelin.panelnet.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import app.ui.glide.ThemeAttrs;

import com.daltelin.panelnet.R;

public class RotateLayout extends ViewGroup {
    /**
     * Holds a rotation by minus angle and is rebuilt in onLayout. It stays the identity until the
     * first layout, so touches pass through unchanged until then.
     */
    public final Matrix matrix = new Matrix();
    public final Rect rotatedBounds = new Rect();
    public final RectF bounds = new RectF();
    public final RectF rotatedRect = new RectF();
    public final float[] touchPoints = new float[2];
    public final float[] mappedPoints = new float[2];

    public boolean layoutDirty = true;

    public int angle;

    public RotateLayout(Context context) {
        this(context, null);
    }

    public RotateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        //初始化布局属性
        TypedArray attributes = context.obtainStyledAttributes(attrs, ThemeAttrs.ROTATE_LAYOUT);
        // The angle is in degrees, default 0.
        angle = attributes.getInt(R.styleable.RotateLayout_angle, 0);
        attributes.recycle();
        setWillNotDraw(false);
    }

    public final Double getRadians() {
        // Converts degrees to radians; for example, 90 gives π/2.
        return angle * 2D * Math.PI / 360D;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        canvas.save();

        canvas.rotate(angle, getWidth() / 2F, getHeight() / 2F);
        super.dispatchDraw(canvas);

        canvas.restore();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        touchPoints[0] = event.getX();
        touchPoints[1] = event.getY();
        // Maps the touch through the inverse rotation. The original coordinates are put back after
        // dispatch, so the caller sees the event unchanged.
        matrix.mapPoints(mappedPoints, touchPoints);

        event.setLocation(mappedPoints[0], mappedPoints[1]);
        boolean handled = super.dispatchTouchEvent(event);

        event.setLocation(touchPoints[0], touchPoints[1]);

        return handled;
    }

    public int getAngle() {
        return angle;
    }

    public View getView() {
        if (getChildCount() > 0) {
            return getChildAt(0);
        }
        return null;
    }

    @Override
    public ViewParent invalidateChildInParent(final int[] location, final Rect region) {
        // Invalidates the whole layout on every child invalidation, so the redraw covers the
        // rotated area and not only the child's unrotated dirty region.
        invalidate();
        return super.invalidateChildInParent(location, region);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;

        if (layoutDirty || changed) {
            bounds.set(0F, 0F, width, height);

            matrix.setRotate(-angle, bounds.centerX(), bounds.centerY());
            matrix.mapRect(rotatedRect, bounds);

            rotatedRect.round(rotatedBounds);
            layoutDirty = false;
        }

        View contentView = getView();
        if (contentView != null) {
            // Centers the child. A child larger than this layout gets negative offsets and
            // overhangs equally on both sides.
            int childLeft = (width - contentView.getMeasuredWidth()) / 2;
            int childTop = (height - contentView.getMeasuredHeight()) / 2;

            contentView.layout(childLeft, childTop, childLeft + contentView.getMeasuredWidth(),
                    childTop + contentView.getMeasuredHeight());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View child = getView();
        if (child != null) {
            int width, height;
            // Math.abs keeps negative angles working: -90 % 180 is -90 and 270 % 180 is 90, and
            // both take this branch. There the child gets the height spec as its width spec and
            // the width spec as its height spec.
            if (Math.abs(angle % 180) == 90) {
                measureChild(child, heightMeasureSpec, widthMeasureSpec);

                width = resolveSize(child.getMeasuredHeight(), widthMeasureSpec);
                height = child.getMeasuredWidth();
            } else if (Math.abs(angle % 180) == 0) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);

                width = resolveSize(child.getMeasuredWidth(), widthMeasureSpec);
                height = child.getMeasuredHeight();
            } else {
                // Any other angle measures the child with no limits and uses its rotated bounding
                // box. For example, a 100 by 50 child at 45 degrees gives ceil(150 × 0.7071) = 107
                // for both sides.
                measureChild(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

                width = (int) Math.ceil(child.getMeasuredWidth()
                        * Math.abs(Math.cos(getRadians()))
                        + child.getMeasuredHeight() * Math.abs(Math.sin(getRadians())));
                height = (int) Math.ceil(child.getMeasuredWidth()
                        * Math.abs(Math.sin(getRadians()))
                        + child.getMeasuredHeight() * Math.abs(Math.cos(getRadians())));
                width = resolveSize(width, widthMeasureSpec);
            }
            setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setAngle(int angle) {
        // Setting the same angle again does nothing, so no new layout or redraw is requested.
        if (this.angle != angle) {
            this.angle = angle;

            layoutDirty = true;
            requestLayout();
            invalidate();
        }
    }
}
