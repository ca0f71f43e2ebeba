/*
 * Smooth scroller for a RecyclerView laid out by PagerGridLayoutManager. Scroll speed is fixed per
 * dpi. When the target view is found, the layout manager's snap offset for its adapter position
 * sets the distance, and the duration is a deceleration time based on the larger axis.
 */
package app.panel.board.grid;

import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.LinearSmoothScroller;

import com.daltelin.panelnet.view.widget.gridlayout.PagerGridLayoutManager;

import java.util.Objects;

public class GridSmoothScroller extends LinearSmoothScroller {
    public RecyclerView recyclerView;

    public GridSmoothScroller(RecyclerView recyclerView) {
        super(recyclerView.getContext());
        this.recyclerView = recyclerView;
    }

    // 每像素滚动耗时
    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Milliseconds per pixel, e.g. densityDpi 240 gives 0.25 ms, so denser screens cover each
        // pixel faster.
        return 60.0f / ((float) displayMetrics.densityDpi);
    }

    @Override
    public void onTargetFound(View targetView, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
        RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
        if (layoutManager != null) {
            // With any other layout manager, no action update is made, since the superclass
            // snapping is not called.
            if (layoutManager instanceof PagerGridLayoutManager) {
                PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
                RecyclerView recyclerView = this.recyclerView;
                Objects.requireNonNull(recyclerView);
                int pos = recyclerView.getChildAdapterPosition(targetView);
                // snap holds dx at index 0 and dy at index 1.
                int[] snap = manager.getSnapOffset(pos);
                int dx = snap[0];
                int dy = snap[1];
                // For dx 300 and dy -500, the duration is computed from 500 pixels.
                int duration = calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
                // A zero duration leaves the action unchanged.
                if (duration > 0) {
                    action.update(dx, dy, duration, this.mDecelerateInterpolator);
                }
            }
        }
    }
}
