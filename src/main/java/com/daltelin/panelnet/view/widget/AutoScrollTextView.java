// A one-line title bar whose text scrolls from right to left while scrolling is set.
package com.daltelin.panelnet.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.TextView;

public class AutoScrollTextView extends TextView {
    public boolean scrolling = false;
    public float offset = 0f;

    public AutoScrollTextView(Context context) {
        super(context);
        setSingleLine(true);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // Each new text starts again at offset 0, with its left edge at the view's right edge.
        offset = 0f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = getText().toString();
        Paint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        float textWidth = paint.measureText(text);
        // The x position is the view width minus the scrolled offset. Because ascent is negative,
        // the baseline (height - descent - ascent) / 2 centres the text vertically.
        canvas.drawText(text, getWidth() - offset, (getHeight() - paint.descent() - paint.ascent()) / 2f, paint);
        if (scrolling) {
            // Moves 2 px per frame. When the text has passed fully off the left side, the offset
            // returns to 0. For example, with width 300 and text width 120, the reset happens once
            // the offset passes 420. invalidate() requests the next frame.
            offset = offset > getWidth() + textWidth ? 0f : offset + 2f;
            invalidate();
        }
    }
}
