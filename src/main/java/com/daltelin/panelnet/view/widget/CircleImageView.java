/*
 * Shows a bitmap cropped to a circle. setImage scales the bitmap to the view's current size and
 * stores it in circleBitmap. onDraw fills a circle in an offscreen layer, then draws circleBitmap
 * over it with SRC_IN, so only pixels inside the circle remain.
 */
package com.daltelin.panelnet.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

public class CircleImageView extends View{
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Bitmap image;

    public Matrix matrix = new Matrix();
    public PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

    public Bitmap circleBitmap;

    public Bitmap getImage() {
        return image;

    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Renders this view in a software layer, so the saveLayer and xfermode compositing in
        // onDraw run on the CPU.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

    }

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if(null != circleBitmap) {

            // The red fill only sets the circle's coverage; under SRC_IN the bitmap's colour
            // replaces it.
            paint.setColor(Color.RED);

            // Radius comes from the shorter side, so a 300x200 view gets a circle of radius 100
            // centred at 150,100.
            float radius = Math.min(getWidth(), getHeight()) / 2f;

            int count = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);

            //根据最小边长画出个圆，作为背景
            canvas.drawCircle(getWidth()/2f, getHeight()/2f, radius, paint);

            //设置混合模式
            paint.setXfermode(xfermode);

            //绘制bitmap
            canvas.drawBitmap(circleBitmap, 0, 0, paint);

            //清除混合模式
            paint.setXfermode(null);

            canvas.restoreToCount(count);

        }
    }

    public void setImage(Bitmap bitmap) {
        this.image = bitmap;
        // A null bitmap leaves circleBitmap as it was, so the last scaled image keeps drawing.
        if (null != image) {
            matrix.reset();

            //为了适应view的大小，需要根据view的宽高以及image的宽高缩放到合适的尺寸
            matrix.postScale(getWidth() / (float) image.getWidth(), getHeight() / (float) image.getHeight());
            circleBitmap = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);
        }
        // 更新view
        invalidate();
    }
}
