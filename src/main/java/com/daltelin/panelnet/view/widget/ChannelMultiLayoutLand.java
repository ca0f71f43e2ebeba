/*
 * Splits the view's area into panes for up to four channel children and, when overlayState is set,
 * adds a title bar and a clock view along the top or bottom edge. onMeasure first shrinks the
 * panel to aspectRatio (except for layoutStyle 0), then gives each pane child an EXACTLY spec and
 * measures the title and clock views. onLayout reads the resulting measured size and places the
 * same children by index. Both passes choose the grid from layoutStyle and layoutDirection, and
 * both expect the same child order: grid children first, then the title view, then the clock view.
 * initDimens resets every setting and reads the bar height and gap sizes from resources.
 */
package com.daltelin.panelnet.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import app.state.ChannelOverlayConfig;

import com.daltelin.panelnet.R;

/**
 * Lays out up to four channel children in one of seven grids picked by layoutStyle, split side by
 * side when layoutDirection is 0 and stacked otherwise; a title bar (scroll text) and a clock
 * view may follow as the last children.
 */
public class ChannelMultiLayoutLand extends ViewGroup {

    /**
     * Kept so initDimens can read dimension resources.
     */
    public Context context;

    // 画布分割状态(横向/纵向)
    public int layoutDirection = 0;
    // 是否为紧凑模式
    public int compact = 0;
    // 宽高比例
    public float aspectRatio = (16f / 9f);
    // 测量基准尺寸模式
    public String measureBaseMode = "measure_base_mode_width";
    // 布局配置
    public int layoutStyle = 0;

    /**
     * Gap sizes in pixels, taken off the pane edges on each side of a split, so gapSmall on both
     * sides leaves 2 * gapSmall between two panes.
     */
    public int gapSmall = 0;
    public int gapMedium = 0;
    public int gapLarge = 0;
    public int gapXLarge = 0;
    // 标题栏高度
    public int barHeight = 0;

    /**
     * When null, no title bar or clock view is measured or laid out; only the grid children are
     * placed.
     */
    public ChannelOverlayConfig overlayState = null;

    /**
     * Both constructors store the context before calling initDimens, because initDimens needs it
     * to read resources.
     */
    public ChannelMultiLayoutLand(Context context) {
        super(context);
        this.context = context;
        initDimens();
    }

    public ChannelMultiLayoutLand(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initDimens();
    }

    /**
     * Positions come only from getMeasuredWidth and getMeasuredHeight, relative to this view; l,
     * t, r and b are not read. onMeasure must have run with the same layoutStyle, layoutDirection
     * and overlayState, since both passes pick children by the same indices.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();

        // With no children nothing is placed, not even the title bar or clock view.
        if (childCount > 0) {
            if (layoutDirection == 0) {
                switch (layoutStyle) {
                    case 0:
                        getChildAt(0).layout(0, 0, w, h);
                        break;
                    // 2x2 grid. With w 1920, h 1080 and gapSmall 4, the columns span 0..956 and
                    // 964..1920, and the rows span 0..536 and 544..1080.
                    case 5:
                        getChildAt(0).layout(0, 0, w / 2 - gapSmall, h / 2 - gapSmall);
                        getChildAt(1).layout(w / 2 + gapSmall, 0, w, h / 2 - gapSmall);
                        getChildAt(2).layout(0, h / 2 + gapSmall, w / 2 - gapSmall, h);
                        getChildAt(3).layout(w / 2 + gapSmall, h / 2 + gapSmall, w, h);
                        break;
                    // Left pane takes two-thirds of the width. w * 2 / 3 multiplies before
                    // dividing, so with w 1920 and gapMedium 6 the left pane ends at 1274 and the
                    // right pane starts at 1286.
                    case 2:
                        getChildAt(0).layout(0, 0, w * 2 / 3 - gapMedium, h);
                        getChildAt(1).layout(w * 2 / 3 + gapMedium, 0, w, h);
                        break;
                    // Three columns cut at thirds of w. The outer panes are pulled back from the
                    // cuts by gapLarge, and the middle pane by gapSmall.
                    case 3:
                        getChildAt(0).layout(0, 0, w / 3 - gapLarge, h);
                        getChildAt(1).layout(w / 3 + gapSmall, 0, w * 2 / 3 - gapSmall, h);
                        getChildAt(2).layout(w * 2 / 3 + gapLarge, 0, w, h);
                        break;
                    // Main pane on the left two-thirds, ending gapXLarge before the right column.
                    // The right column starts exactly at w * 2 / 3 and is cut at h / 2, with
                    // gapSmall on each side.
                    case 4:
                        getChildAt(0).layout(0, 0, w * 2 / 3 - gapXLarge, h);
                        getChildAt(1).layout(w * 2 / 3, 0, w, h / 2 - gapSmall);
                        getChildAt(2).layout(w * 2 / 3, h / 2 + gapSmall, w, h);
                        break;
                    // Two equal halves, with gapMedium on each side of w / 2.
                    case 1:
                        getChildAt(0).layout(0, 0, w / 2 - gapMedium, h);
                        getChildAt(1).layout(w / 2 + gapMedium, 0, w, h);
                        break;
                    // Same as case 4, but the right column holds three panes cut at h / 3 and h *
                    // 2 / 3.
                    case 6:
                        getChildAt(0).layout(0, 0, w * 2 / 3 - gapXLarge, h);
                        getChildAt(1).layout(w * 2 / 3, 0, w, h / 3 - gapLarge);
                        getChildAt(2).layout(w * 2 / 3, h / 3 + gapSmall, w, h * 2 / 3 - gapSmall);
                        getChildAt(3).layout(w * 2 / 3, h * 2 / 3 + gapLarge, w, h);
                        break;

                }
            } else {
                // The same seven grids turned on their side: splits run along h, and the small
                // panes of cases 4 and 6 sit in a row across the bottom third.
                switch (layoutStyle) {
                    case 0:
                        getChildAt(0).layout(0, 0, w, h);
                        break;
                    case 5:
                        getChildAt(0).layout(0, 0, w / 2 - gapSmall, h / 2 - gapSmall);
                        getChildAt(1).layout(w / 2 + gapSmall, 0, w, h / 2 - gapSmall);
                        getChildAt(2).layout(0, h / 2 + gapSmall, w / 2 - gapSmall, h);
                        getChildAt(3).layout(w / 2 + gapSmall, h / 2 + gapSmall, w, h);
                        break;
                    // Top pane ends gapXLarge above h * 2 / 3; the bottom pane starts exactly at
                    // the cut.
                    case 2:
                        getChildAt(0).layout(0, 0, w, h * 2 / 3 - gapXLarge);
                        getChildAt(1).layout(0, h * 2 / 3, w, h);
                        break;
                    // Three rows at thirds of h: outer gaps are gapLarge and the middle row is
                    // inset by gapSmall.
                    case 3:
                        getChildAt(0).layout(0, 0, w, h / 3 - gapLarge);
                        getChildAt(1).layout(0, h / 3 + gapSmall, w, h * 2 / 3 - gapSmall);
                        getChildAt(2).layout(0, h * 2 / 3 + gapLarge, w, h);
                        break;
                    // The bottom third is cut at w / 2, with gapSmall on each side.
                    case 4:
                        getChildAt(0).layout(0, 0, w, h * 2 / 3 - gapXLarge);
                        getChildAt(1).layout(0, h * 2 / 3, w / 2 - gapSmall, h);
                        getChildAt(2).layout(w / 2 + gapSmall, h * 2 / 3, w, h);
                        break;
                    // Stacked halves use gapSmall, while the side-by-side halves of the other
                    // branch use gapMedium.
                    case 1:
                        getChildAt(0).layout(0, 0, w, h / 2 - gapSmall);
                        getChildAt(1).layout(0, h / 2 + gapSmall, w, h);
                        break;
                    // The bottom third is cut into three panes at w / 3 and w * 2 / 3.
                    case 6:
                        getChildAt(0).layout(0, 0, w, h * 2 / 3 - gapXLarge);
                        getChildAt(1).layout(0, h * 2 / 3, w / 3 - gapLarge, h);
                        getChildAt(2).layout(w / 3 + gapSmall, h * 2 / 3, w * 2 / 3 - gapSmall, h);
                        getChildAt(3).layout(w * 2 / 3 + gapLarge, h * 2 / 3, w, h);
                        break;

                }
            }

            // 配置标题栏
            if (overlayState != null) {
                // Title and clock views are taken from the end of the child list. With both flags
                // off, neither is placed.
                View titleView = null;
                View clockView = null;
                // The title and clock views must be the last children, title before clock when
                // both are shown; their presence is read only from the titleEnabled and clockEnabled
                // flags, so these flags must match the views actually added.
                if (overlayState.titleEnabled && overlayState.clockEnabled) {
                    titleView = getChildAt(childCount - 2);
                    clockView = getChildAt(childCount - 1);
                } else if (overlayState.titleEnabled && !overlayState.clockEnabled) {
                    titleView = getChildAt(childCount - 1);
                } else if (!overlayState.titleEnabled && overlayState.clockEnabled) {
                    clockView = getChildAt(childCount - 1);
                }
                if (titleView != null) {
                    // Width to leave free for the clock view, or 0 when there is no clock view.
                    int clockWidth = (clockView != null) ? clockView.getMeasuredWidth() : 0;
                    // titlePosition 0 puts the title bar along the top edge and 1 along the bottom;
                    // any other value leaves it unplaced.
                    switch (overlayState.titlePosition) {
                        case 0:
                            if (clockView != null) {
                                switch (overlayState.clockPosition) {
                                    case 2:
                                        // clockPosition chooses the clock view's corner: 0 top right, 1
                                        // bottom right, 2 top left, 3 bottom left. The title bar
                                        // is shortened by the clock view's width only when both
                                        // sit on the same edge.
                                        titleView.layout(clockWidth, 0, w, barHeight);
                                        break;
                                    // A clock at bottom right (1) or bottom left (3) leaves the
                                    // top title bar full width.
                                    case 1:
                                        titleView.layout(0, 0, w, barHeight);
                                        break;
                                    case 0:
                                        // Example: w 1920 with a 300-wide clock at top right gives
                                        // a title bar from 0 to 1620.
                                        titleView.layout(0, 0, w - clockWidth, barHeight);
                                        break;
                                    case 3:
                                        titleView.layout(0, 0, w, barHeight);
                                        break;
                                }
                            } else {
                                titleView.layout(0, 0, w, barHeight);
                            }
                            break;
                        case 1:
                            // The bottom bar spans h - barHeight to h. With clockPosition 3 it
                            // starts after the clock view on the left; with 1 it ends before it on
                            // the right.
                            if (clockView != null) {
                                switch (overlayState.clockPosition) {
                                    case 0:
                                    case 2:
                                        titleView.layout(0, h - barHeight, w, h);
                                        break;
                                    case 3:
                                        titleView.layout(clockWidth, h - barHeight, w, h);
                                        break;
                                    case 1:
                                        titleView.layout(0, h - barHeight, w - clockWidth, h);
                                        break;
                                }
                            } else {
                                titleView.layout(0, h - barHeight, w, h);
                            }
                            break;
                    }
                }
                if (clockView != null) {
                    // Uses the clock view's measured width, so it must have been measured before
                    // this in the same pass.
                    switch (overlayState.clockPosition) {
                        // Each case puts the clock view in a corner, barHeight tall and flush to
                        // the edge; for example, a 300-wide clock at position 0 with w 1920 spans
                        // 1620 to 1920. A clockPosition outside 0 to 3 leaves the clock view
                        // unplaced.
                        case 0:
                            clockView.layout(w - clockView.getMeasuredWidth(), 0, w, barHeight);
                            break;
                        case 2:
                            clockView.layout(0, 0, clockView.getMeasuredWidth(), barHeight);
                            break;
                        case 1:
                            clockView.layout(w - clockView.getMeasuredWidth(), h - barHeight, w, h);
                            break;
                        case 3:
                            clockView.layout(0, h - barHeight, clockView.getMeasuredWidth(), h);
                            break;
                    }
                }
            }
        }
    }

    /**
     * Works out this view's final size from the incoming specs and aspectRatio, measures every
     * child against that size, and reports the size through super.onMeasure so that onLayout's
     * getMeasuredWidth and getMeasuredHeight describe the same box.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        // Incoming width over height. An h of 0 makes this infinite, so height mode is chosen and
        // the fitted width becomes 0.
        float surfaceRatio = w / (float) h;

        int childCount = getChildCount();
        // layoutStyle 0 keeps the incoming size. Every other grid shrinks to the largest box of
        // aspectRatio that fits inside it.
        if (layoutStyle != 0) {
            // A surface narrower than the target ratio is limited by width. For 1920x1200 the
            // ratio is 1.6, below 16/9, so the height becomes 1920 / (16/9) = 1080. For 1920x1000
            // the ratio is 1.92, so the width becomes (int) (1000 * 16/9) = 1777.
            measureBaseMode = aspectRatio > surfaceRatio ? "measure_base_mode_width" : "measure_base_mode_height";
            switch (measureBaseMode) {
                case "measure_base_mode_width":
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (w / aspectRatio), MeasureSpec.EXACTLY);
                    break;
                case "measure_base_mode_height":
                    widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (h * aspectRatio), MeasureSpec.EXACTLY);
                    break;
            }
        }
        // Re-read the sizes after the fit so the panes below divide the fitted box, not the
        // incoming one.
        w = MeasureSpec.getSize(widthMeasureSpec);
        h = MeasureSpec.getSize(heightMeasureSpec);
        // EXACTLY specs for the full box, reused for panes that span a whole side and for the
        // title bar.
        int widthSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);

        if (childCount > 0) {
            if (layoutDirection == 0) {
                switch (layoutStyle) {
                    case 0:
                        getChildAt(0).measure(widthSpec, heightSpec);
                        break;
                    // Each pane spec is EXACTLY, so every child takes exactly the given size and
                    // cannot ask for more.
                    case 5:
                        getChildAt(0).measure(MeasureSpec.makeMeasureSpec(w / 2 - gapSmall, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h / 2 - gapSmall, MeasureSpec.EXACTLY));
                        getChildAt(1).measure(MeasureSpec.makeMeasureSpec(w / 2 - gapSmall, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h / 2 - gapSmall, MeasureSpec.EXACTLY));
                        getChildAt(2).measure(MeasureSpec.makeMeasureSpec(w / 2 - gapSmall, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h / 2 - gapSmall, MeasureSpec.EXACTLY));
                        getChildAt(3).measure(MeasureSpec.makeMeasureSpec(w / 2 - gapSmall, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h / 2 - gapSmall, MeasureSpec.EXACTLY));
                        break;
                    case 2:
                        // With w 1920 and gapMedium 6, this measures the left pane at 1274 wide
                        // and the right pane at 634 wide.
                        getChildAt(0).measure(MeasureSpec.makeMeasureSpec(w * 2 / 3 - gapMedium, MeasureSpec.EXACTLY), heightSpec);
                        getChildAt(1).measure(MeasureSpec.makeMeasureSpec(w / 3 - gapMedium, MeasureSpec.EXACTLY), heightSpec);
                        break;
                    case 3:
                        getChildAt(0).measure(MeasureSpec.makeMeasureSpec(w / 3 - gapLarge, MeasureSpec.EXACTLY), heightSpec);
                        getChildAt(1).measure(MeasureSpec.makeMeasureSpec(w / 3 - gapLarge, MeasureSpec.EXACTLY), heightSpec);
                        getChildAt(2).measure(MeasureSpec.makeMeasureSpec(w / 3 - gapLarge, MeasureSpec.EXACTLY), heightSpec);
                        break;
                    case 4:
                        getChildAt(0).measure(MeasureSpec.makeMeasureSpec(w * 2 / 3 - gapXLarge, MeasureSpec.EXACTLY), heightSpec);
                        getChildAt(1).measure(MeasureSpec.makeMeasureSpec(w / 3, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h / 2 - gapSmall, MeasureSpec.EXACTLY));
                        getChildAt(2).measure(MeasureSpec.makeMeasureSpec(w / 3, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h / 2 - gapSmall, MeasureSpec.EXACTLY));
                        break;
                    case 1:
                        getChildAt(0).measure(MeasureSpec.makeMeasureSpec(w / 2 - gapMedium, MeasureSpec.EXACTLY), heightSpec);
                        getChildAt(1).measure(MeasureSpec.makeMeasureSpec(w / 2 - gapMedium, MeasureSpec.EXACTLY), heightSpec);
                        break;
                    case 6:
                        getChildAt(0).measure(MeasureSpec.makeMeasureSpec(w * 2 / 3 - gapXLarge, MeasureSpec.EXACTLY), heightSpec);
                        getChildAt(1).measure(MeasureSpec.makeMeasureSpec(w / 3, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h / 3 - gapLarge, MeasureSpec.EXACTLY));
                        getChildAt(2).measure(MeasureSpec.makeMeasureSpec(w / 3, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h / 3 - gapLarge, MeasureSpec.EXACTLY));
                        getChildAt(3).measure(MeasureSpec.makeMeasureSpec(w / 3, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h / 3 - gapLarge, MeasureSpec.EXACTLY));
                        break;
                }
            } else {
                // Stacked variants of the same grids: pane heights come from h, and panes that
                // span the full width reuse widthSpec.
                switch (layoutStyle) {
                    case 0:
                        getChildAt(0).measure(widthSpec, heightSpec);
                        break;
                    case 5:
                        getChildAt(0).measure(MeasureSpec.makeMeasureSpec(w / 2 - gapSmall, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h / 2 - gapSmall, MeasureSpec.EXACTLY));
                        getChildAt(1).measure(MeasureSpec.makeMeasureSpec(w / 2 - gapSmall, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h / 2 - gapSmall, MeasureSpec.EXACTLY));
                        getChildAt(2).measure(MeasureSpec.makeMeasureSpec(w / 2 - gapSmall, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h / 2 - gapSmall, MeasureSpec.EXACTLY));
                        getChildAt(3).measure(MeasureSpec.makeMeasureSpec(w / 2 - gapSmall, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h / 2 - gapSmall, MeasureSpec.EXACTLY));
                        break;
                    case 2:
                        getChildAt(0).measure(widthSpec, MeasureSpec.makeMeasureSpec(h * 2 / 3 - gapXLarge, MeasureSpec.EXACTLY));
                        getChildAt(1).measure(widthSpec, MeasureSpec.makeMeasureSpec(h / 3, MeasureSpec.EXACTLY));
                        break;
                    case 3:
                        getChildAt(0).measure(widthSpec, MeasureSpec.makeMeasureSpec(h / 3 - gapLarge, MeasureSpec.EXACTLY));
                        getChildAt(1).measure(widthSpec, MeasureSpec.makeMeasureSpec(h / 3 - gapLarge, MeasureSpec.EXACTLY));
                        getChildAt(2).measure(widthSpec, MeasureSpec.makeMeasureSpec(h / 3 - gapLarge, MeasureSpec.EXACTLY));
                        break;
                    case 4:
                        getChildAt(0).measure(widthSpec, MeasureSpec.makeMeasureSpec(h * 2 / 3 - gapXLarge, MeasureSpec.EXACTLY));
                        getChildAt(1).measure(MeasureSpec.makeMeasureSpec(w / 2 - gapSmall, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h / 3, MeasureSpec.EXACTLY));
                        getChildAt(2).measure(MeasureSpec.makeMeasureSpec(w / 2 - gapSmall, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h / 3, MeasureSpec.EXACTLY));
                        break;
                    case 1:
                        getChildAt(0).measure(widthSpec, MeasureSpec.makeMeasureSpec(h / 2 - gapSmall, MeasureSpec.EXACTLY));
                        getChildAt(1).measure(widthSpec, MeasureSpec.makeMeasureSpec(h / 2 - gapSmall, MeasureSpec.EXACTLY));
                        break;
                    case 6:
                        getChildAt(0).measure(widthSpec, MeasureSpec.makeMeasureSpec(h * 2 / 3 - gapXLarge, MeasureSpec.EXACTLY));
                        getChildAt(1).measure(MeasureSpec.makeMeasureSpec(w / 3 - gapLarge, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h / 3, MeasureSpec.EXACTLY));
                        getChildAt(2).measure(MeasureSpec.makeMeasureSpec(w / 3 - gapLarge, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h / 3, MeasureSpec.EXACTLY));
                        getChildAt(3).measure(MeasureSpec.makeMeasureSpec(w / 3 - gapLarge, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h / 3, MeasureSpec.EXACTLY));
                        break;
                }
            }

            // 配置标题栏
            if (overlayState != null) {
                // Same index rule as in onLayout: the title and clock views are the last one or
                // two children, title first.
                View titleView = null;
                View clockView = null;
                if (overlayState.titleEnabled && overlayState.clockEnabled) {
                    titleView = getChildAt(childCount - 2);
                    clockView = getChildAt(childCount - 1);
                } else if (overlayState.titleEnabled && !overlayState.clockEnabled) {
                    titleView = getChildAt(childCount - 1);
                } else if (!overlayState.titleEnabled && overlayState.clockEnabled) {
                    clockView = getChildAt(childCount - 1);
                }
                if (titleView != null) {
                    // Shortens the title bar only when the clock view shares its edge: clockPosition 0
                    // or 2 with titlePosition 0 (top), 1 or 3 with titlePosition 1 (bottom).
                    if (clockView != null && overlayState.clockPosition % 2 == overlayState.titlePosition) {
                        // widthSpec is an EXACTLY spec, so subtracting a width lowers its size
                        // field and keeps its mode. For example, 1920 less a 300-wide clock
                        // measures the title bar at 1620.
                        widthSpec -= clockView.getMeasuredWidth();
                    }
                    titleView.measure(widthSpec, MeasureSpec.makeMeasureSpec(barHeight, MeasureSpec.EXACTLY));
                }
                if (clockView != null) {
                    // The clock view takes the width its content needs, at most the panel's width.
                    clockView.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(barHeight, MeasureSpec.EXACTLY));
                }
            }
        }
        // For a non-zero layoutStyle the specs here are the EXACTLY ones from the fit, so the
        // measured size is the fitted box. For layoutStyle 0 the incoming specs pass through
        // unchanged.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 初始化尺寸参数
     */
    public final void initDimens() {
        layoutDirection = 0;
        compact = 0;
        aspectRatio = (16f / 9f);
        layoutStyle = 0;
        measureBaseMode = "measure_base_mode_width";
        // The bar height and gaps are pixel sizes from dimension resources, rounded by
        // getDimensionPixelSize.
        barHeight = context.getResources().getDimensionPixelSize(R.dimen.px85);
        overlayState = null;

        // compact was set to 0 just above, so this test takes the resource branch.
        if (compact == 0) {
            gapSmall = context.getResources().getDimensionPixelSize(R.dimen.px4);
            gapMedium = context.getResources().getDimensionPixelSize(R.dimen.px6);
            gapLarge = context.getResources().getDimensionPixelSize(R.dimen.px8);
            gapXLarge = context.getResources().getDimensionPixelSize(R.dimen.px10);
        } else {
            gapSmall = 0;
            gapMedium = 0;
            gapLarge = 0;
            gapXLarge = 0;
        }
    }
}
