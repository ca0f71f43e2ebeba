/*
 * Narrows the pager's key handling so that plain left and right D-pad presses do not change pages.
 * Tab still moves focus, and Alt with a horizontal arrow still reaches the normal ViewPager
 * handling.
 */
package com.daltelin.panelnet.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.viewpager.widget.ViewPager;

public class DisableViewPager extends ViewPager {

    public DisableViewPager(Context context) {
        super(context);
    }

    public DisableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only key-down events are acted on. Every other case, including plain arrows and all other
     * keys, returns false, which reports the key as not handled by the pager.
     */
    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_TAB:
                    if (event.hasNoModifiers()) {
                        return arrowScroll(FOCUS_FORWARD);
                    } else if (event.hasModifiers(KeyEvent.META_SHIFT_ON)) {
                        return arrowScroll(FOCUS_BACKWARD);
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (event.hasModifiers(KeyEvent.META_ALT_ON)) {
                        return super.executeKeyEvent(event);
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (event.hasModifiers(KeyEvent.META_ALT_ON)) {
                        return super.executeKeyEvent(event);
                    }
                    break;

            }
        }
        return false;
    }

}
