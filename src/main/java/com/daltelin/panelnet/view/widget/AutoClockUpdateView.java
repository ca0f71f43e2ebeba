// A clock that shows the current time in the format the program picks, updated every second.
package com.daltelin.panelnet.view.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import app.core.TimeUtil;

import java.text.SimpleDateFormat;

/**
 * run() draws the time and posts itself again after one second, but only while the view is
 * attached. Attaching starts the loop and detaching removes the pending post.
 */
public class AutoClockUpdateView extends TextView implements Runnable {
    public static final String[] FORMATS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", "HH:mm:ss", "HH:mm"};
    public String pattern = FORMATS[0];

    public AutoClockUpdateView(Context context) {
        super(context);
        setSingleLine(true);
        setGravity(Gravity.CENTER);
    }

    public void setTimeFormat(int index) {
        // An index outside 0..3 falls back to the full date-time pattern. For example, 3 gives
        // "HH:mm", while 4 or -1 give "yyyy-MM-dd HH:mm:ss".
        pattern = FORMATS[index >= 0 && index < FORMATS.length ? index : 0];
        // Redraws at once so the new format shows without waiting for the next tick.
        run();
    }

    @Override
    public void run() {
        setText(new SimpleDateFormat(pattern).format(TimeUtil.getNowMillis()));
        // Clears any pending post first. Without this, each call from setTimeFormat or
        // onAttachedToWindow would start another one-second loop.
        removeCallbacks(this);
        if (isAttachedToWindow()) {
            postDelayed(this, 1000L);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        run();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is measured as UNSPECIFIED, so the text is laid out at its full single-line
        // width, whatever width the parent offers.
        super.onMeasure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
    }
}
