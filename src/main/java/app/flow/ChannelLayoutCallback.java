package app.flow;

import app.playback.ScreenPlayManager;

import com.daltelin.panelnet.view.PlayTaskActivity;
import com.daltelin.panelnet.view.widget.ChannelMultiLayoutLand;

public class ChannelLayoutCallback implements ScreenPlayManager.MaterialListener {
    public final PlayTaskActivity activity;

    /**
     * i is stored as compact. For example, i2=1920 and i3=1080 give 1.78 in landscape and 0.5625
     * in portrait. A zero denominator gives Infinity or NaN, not an exception.
     */
    public void applyChannelLayout(int i, int i2, int i3) {
        float f;
        if (this.activity.isLandscape) {
            f = ((float) i2) / ((float) i3);
        } else {
            f = ((float) i3) / ((float) i2);
        }
        ChannelMultiLayoutLand channelMultiLayoutLand = this.activity.channelLayout;
        // initDimens runs before the new fields are set.
        channelMultiLayoutLand.initDimens();
        channelMultiLayoutLand.compact = i;
        channelMultiLayoutLand.aspectRatio = f;
    }

    public ChannelLayoutCallback(PlayTaskActivity PlayTaskActivity) {
        this.activity = PlayTaskActivity;
    }
}
