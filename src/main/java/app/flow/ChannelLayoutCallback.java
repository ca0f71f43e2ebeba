package app.flow;

import app.playback.ScreenPlayManager;

import com.daltelin.panelnet.view.PlayTaskActivity;
import com.daltelin.panelnet.view.widget.ChannelMultiLayoutLand;

public class ChannelLayoutCallback implements ScreenPlayManager.LayoutListener {
    public final PlayTaskActivity activity;

    /**
     * canvasType is stored as compact. For example, width=1920 and height=1080 give 1.78 in
     * landscape and 0.5625 in portrait. A zero denominator gives Infinity or NaN, not an exception.
     */
    public void applyChannelLayout(int canvasType, int width, int height) {
        float aspectRatio;
        if (this.activity.isLandscape) {
            aspectRatio = ((float) width) / ((float) height);
        } else {
            aspectRatio = ((float) height) / ((float) width);
        }
        ChannelMultiLayoutLand channelMultiLayoutLand = this.activity.channelLayout;
        // initDimens runs before the new fields are set.
        channelMultiLayoutLand.initDimens();
        channelMultiLayoutLand.compact = canvasType;
        channelMultiLayoutLand.aspectRatio = aspectRatio;
    }

    public ChannelLayoutCallback(PlayTaskActivity activity) {
        this.activity = activity;
    }
}
