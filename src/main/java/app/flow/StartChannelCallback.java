/*
 * Builds the on-screen layout for one program and starts its playback through the
 * ScreenPlayManager from getInstance. accept stops current playback, copies the program's union
 * flag, direction, layout style and music URL onto the manager, and turns the title and clock
 * flags into a ChannelOverlayConfig. A ChannelLayoutCallback, registered as the layout listener,
 * sizes channelLayout from canvasSize; then one screen layout per Screen is added, followed by the
 * optional title and clock views. The layout view gets direction, style and overlay before it is
 * invalidated, and the manager's handler is then sent a delayed message.
 */
package app.flow;

import com.tools.logging.core.util.LogUtils;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.api.model.Program;
import app.api.model.ProgramTitle;
import app.api.model.Screen;
import app.core.util.ThreadDispatch;
import app.playback.ProgramScheduler;
import app.playback.ScreenPlayManager;
import app.state.ChannelOverlayConfig;

import com.daltelin.panelnet.R;
import com.daltelin.panelnet.view.PlayTaskActivity;
import com.daltelin.panelnet.view.widget.AutoClockUpdateView;
import com.daltelin.panelnet.view.widget.AutoScrollTextView;
import com.daltelin.panelnet.view.widget.ChannelMultiLayoutLand;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class StartChannelCallback implements ThreadDispatch.Callback {
    @Override
    public final void accept(Object obj) {
        ScreenPlayManager instance = ScreenPlayManager.getInstance(activity.selfRef.get());
        // A new ChannelLayoutCallback is made on each call, and every later cast of
        // instance.layoutListener relies on it being this type.
        ChannelLayoutCallback channelLayoutCallback = new ChannelLayoutCallback(activity);
        ChannelOverlayConfig overlayState = null;
        if (channel != null) {
            instance.stopAll();
            // isUnionScreen is recomputed for each program, but currentTerminal is replaced only
            // for union programs, so a non-union program keeps the previous value.
            instance.isUnionScreen = ProgramScheduler.Holder.INSTANCE.isUnionProgram(channel);
            if (instance.isUnionScreen) {
                instance.currentTerminal = channel.unionData;
            }
            // direction is a numeric string. For example "1" gives 1, while null or non-numeric
            // text throws NumberFormatException and ends accept here.
            instance.layoutDirection = Integer.parseInt(channel.direction);
            Log.d("TAG", "startPlayChannel: 视频资源方向 = " + instance.layoutDirection);
            instance.layoutStyle = channel.layout;
            instance.backgroundMusic = channel.musicUrl;
            Log.d("jdoe", "音乐路径======" + instance.backgroundMusic);
            if (!TextUtils.isEmpty(instance.backgroundMusic)) {
                instance.isMusicPlaying = true;
            }
            String canvasSize = channel.canvasSize;
            int canvasType = channel.canvasType;
            // Only the value 1 turns a flag on; 0, 2 or any other value counts as off.
            boolean usesTime = channel.isUsingTime == 1;
            boolean usesTitle = channel.isUsingTitle == 1;
            // Settings for the optional scrolling title and clock overlays
            if (usesTime || usesTitle) {
                // A new config is built per call, so titles from the previous program do not carry
                // over.
                ChannelOverlayConfig overlayConfig = new ChannelOverlayConfig();
                if (channel.isUsingTitle == 1) {
                    overlayConfig.titleEnabled = true;
                    overlayConfig.titlePosition = channel.titleSite;
                    // titles must be non-null when the title is enabled, or the iterator call
                    // throws.
                    List<ProgramTitle> titles = channel.titles;
                    ArrayList titleTexts = new ArrayList();
                    Iterator<ProgramTitle> it = titles.iterator();
                    while (it.hasNext()) {
                        titleTexts.add(it.next().title);
                    }
                    overlayConfig.titles.clear();
                    overlayConfig.titles.addAll(titleTexts);
                } else {
                    overlayConfig.titleEnabled = false;
                }
                if (channel.isUsingTime == 1) {
                    overlayConfig.clockEnabled = true;
                    overlayConfig.timeFormat = channel.timeContent;
                    overlayConfig.clockPosition = channel.timeSite;
                }
                // overlayState stays null when both flags are off. The title and clock views are
                // then skipped, and channelLayout receives null.
                overlayState = overlayConfig;
            }
            List<Screen> screens = channel.screens;
            instance.layoutListener = channelLayoutCallback;
            Log.d("acme_player", "setPlayViewSize = " + canvasSize + " | canvasType = " + canvasType);
            // canvasSize is width*height, split on a literal asterisk. For example "1280*720"
            // gives width 1280 and height 720; a string without an asterisk throws
            // ArrayIndexOutOfBoundsException on index 1.
            if (canvasSize != null && !TextUtils.isEmpty(canvasSize)) {
                int canvasWidth = Integer.parseInt(canvasSize.split("[*]")[0]);
                int canvasHeight = Integer.parseInt(canvasSize.split("[*]")[1]);
                ScreenPlayManager.LayoutListener layoutListener = instance.layoutListener;
                if (layoutListener != null) {
                    ((ChannelLayoutCallback) layoutListener).applyChannelLayout(canvasType, canvasWidth, canvasHeight);
                }
            } else {
                // A null or empty canvasSize falls back to a 1920 by 1080 canvas.
                ScreenPlayManager.LayoutListener layoutListener = instance.layoutListener;
                if (layoutListener != null) {
                    ((ChannelLayoutCallback) layoutListener).applyChannelLayout(canvasType, 1920, 1080);
                }
            }
            // With no screens, materials, attached views and overlays are left untouched and no
            // handler message is sent, though the canvas size was already applied above.
            if (screens != null && screens.size() > 0) {
                instance.materials = screens;
                final int size = screens.size();
                LogUtils.info("acme_player", "分屏个数 ： " + size);
                for (int i = 0; i < size; i++) {
                    // Screen i gets screenLayouts[i], so three screens take indexes 0, 1 and 2,
                    // and the array needs at least size entries.
                    instance.attachedViews.add(instance.screenLayouts[i]);
                    LogUtils.info("acme_player", "添加布局： " + instance.screenLayouts[i]);
                }
                ScreenPlayManager.LayoutListener layoutListener = instance.layoutListener;
                if (layoutListener != null) {
                    List<View> list = instance.attachedViews;
                    final ChannelLayoutCallback layoutCallback = (ChannelLayoutCallback) layoutListener;
                    // The layout is emptied first, so views from the previous program, including
                    // an older clock or title, do not stack up.
                    layoutCallback.activity.channelLayout.removeAllViews();
                    if (list != null && list.size() > 0) {
                        // Screen layouts go in first; a ViewGroup draws later children over
                        // earlier ones by default, so the title and clock added below sit on top.
                        for (int viewIndex = 0; viewIndex < list.size(); viewIndex++) {
                            layoutCallback.activity.channelLayout.addView(list.get(viewIndex));
                        }
                    }
                    if (overlayState != null) {
                        if (overlayState.titleEnabled) {
                            ChannelLayoutCallback titleCallback = (ChannelLayoutCallback) instance.layoutListener;
                            final List<String> titleList = overlayState.titles;
                            StringBuilder stringBuilder = new StringBuilder();
                            for (String title : titleList) {
                                // Each title is followed by a run of spaces, and a longer run
                                // closes the string. For example, titles A and B become A, gap, B,
                                // gap, then the wider closing gap.
                                stringBuilder.append(title).append("                        ");
                            }
                            stringBuilder.append("                           ");
                            // An existing scroll view is reused; a new one is created only when
                            // the field is null.
                            if (titleCallback.activity.scrollTextView == null) {
                                titleCallback.activity.scrollTextView = new AutoScrollTextView(titleCallback.activity);
                            }
                            titleCallback.activity.scrollTextView.setTextColor(Color.WHITE);
                            titleCallback.activity.scrollTextView.setBackgroundColor(Color.parseColor("#33000000"));
                            titleCallback.activity.scrollTextView.setTextSize(titleCallback.activity.getResources().getDimension(R.dimen.px38));
                            titleCallback.activity.channelLayout.addView(titleCallback.activity.scrollTextView);
                            titleCallback.activity.scrollTextView.setText(stringBuilder.toString());
                        }
                        boolean clockEnabled = overlayState.clockEnabled;
                        if (clockEnabled) {
                            // Plain background instead of a corner shape when the title bar and clock share a side
                            boolean plainBackground = overlayState.titleEnabled && clockEnabled && overlayState.clockPosition % 2 == overlayState.titlePosition;
                            final int timeFormat = overlayState.timeFormat;
                            final int clockPosition = overlayState.clockPosition;
                            ChannelLayoutCallback clockCallback = (ChannelLayoutCallback) instance.layoutListener;
                            AutoClockUpdateView autoClockUpdateView = new AutoClockUpdateView(clockCallback.activity);
                            autoClockUpdateView.setTextColor(Color.WHITE);
                            autoClockUpdateView.setTextSize(clockCallback.activity.getResources().getDimension(R.dimen.px32));
                            // For example, clockPosition 3 with titlePosition 1 gives 3 % 2 = 1, a
                            // match, so the clock gets a plain color background. clockPosition 2
                            // with the same title gives 0 and uses a corner drawable.
                            if (plainBackground) {
                                autoClockUpdateView.setBackgroundColor(Color.parseColor("#33000000"));
                            } else {
                                // Positions 0 to 3 pick the left-bottom, left-top, right-bottom
                                // and right-top corner drawables; any other value leaves the
                                // default background.
                                switch (clockPosition) {
                                    case 0:
                                        autoClockUpdateView.setBackground(ContextCompat.getDrawable(clockCallback.activity.getApplicationContext(), R.drawable.shape_clock_bg_corner_left_bottom));
                                        break;
                                    case 1:
                                        autoClockUpdateView.setBackground(ContextCompat.getDrawable(clockCallback.activity.getApplicationContext(), R.drawable.shape_clock_bg_corner_left_top));
                                        break;
                                    case 2:
                                        autoClockUpdateView.setBackground(ContextCompat.getDrawable(clockCallback.activity.getApplicationContext(), R.drawable.shape_clock_bg_corner_right_bottom));
                                        break;
                                    case 3:
                                        autoClockUpdateView.setBackground(ContextCompat.getDrawable(clockCallback.activity.getApplicationContext(), R.drawable.shape_clock_bg_corner_right_top));
                                        break;
                                    default:
                                        break;
                                }
                            }
                            autoClockUpdateView.setTimeFormat(timeFormat);
                            clockCallback.activity.channelLayout.addView(autoClockUpdateView);
                        }
                    }
                    // The listener is read again from the manager, which still holds the
                    // ChannelLayoutCallback set earlier in this call.
                    layoutListener = instance.layoutListener;
                    final int layoutDirection = instance.layoutDirection;
                    final int layoutStyle = instance.layoutStyle;
                    final ChannelMultiLayoutLand channelLayoutView = ((ChannelLayoutCallback) layoutListener).activity.channelLayout;
                    // The layout fields are set before invalidate, so the redraw uses them.
                    // overlayState may be null.
                    channelLayoutView.layoutStyle = layoutStyle;
                    channelLayoutView.layoutDirection = layoutDirection;
                    channelLayoutView.overlayState = overlayState;
                    channelLayoutView.invalidate();
                    final ChannelLayoutCallback redrawCallback = (ChannelLayoutCallback) instance.layoutListener;
                    // The redraw is posted only when a scroll view exists and the title overlay is
                    // on. ScrollTextRedrawTask then runs 3000 ms later on the activity's handler.
                    if (!(redrawCallback.activity.scrollTextView == null || overlayState == null || !overlayState.titleEnabled)) {
                        redrawCallback.activity.handler.postDelayed(new ScrollTextRedrawTask(redrawCallback), 3000L);
                    }
                }
                // The handler call differs by isUnionScreen, which was set from this program at
                // the start of accept.
                if (instance.isUnionScreen) {
                    instance.handler.sendDelayed(10, 100);
                } else {
                    instance.handler.sendDelayed(100, 500);
                }
            }
        }
    }

    /**
     * channel may be null; accept then does nothing beyond looking up the manager and creating the
     * listener.
     */
    public StartChannelCallback(PlayTaskActivity activity, Program program) {
        this.activity = activity;
        this.channel = program;
    }

    public final Program channel;
    public final PlayTaskActivity activity;
}
