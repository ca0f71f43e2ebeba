/*
 * Resizes a view when its focus changes: focused, it takes the larger dimension resources, and
 * unfocused, the default ones. isWide picks the wide width in both states.
 */
package ui.focus;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.daltelin.panelnet.R;

public class FocusSizeListener implements View.OnFocusChangeListener {

    public Context context;
    public boolean isWide;

    public FocusSizeListener(Context context, boolean isWide) {
        this.context = context;
        this.isWide = isWide;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The existing layout params are changed in place and then set again so the view lays out
        // with the new size; this needs the view to already have layout params.
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        if (hasFocus) {
            // 获得焦点时放大
            if (context != null) {
                layoutParams.width = context.getResources().getDimensionPixelSize(isWide ? R.dimen.px1110 : R.dimen.px906);
                layoutParams.height = context.getResources().getDimensionPixelSize(R.dimen.px93);
            }
        } else {
            if (context != null) {
                //默认
                layoutParams.width = context.getResources().getDimensionPixelSize(isWide ? R.dimen.px1078 : R.dimen.px880);
                layoutParams.height = context.getResources().getDimensionPixelSize(R.dimen.px90);
            }
        }
        v.setLayoutParams(layoutParams);
    }
}
