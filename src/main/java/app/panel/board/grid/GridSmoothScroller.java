package app.panel.board.grid;

import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import b.t.c.r;

import com.daltelin.panelnet.view.widget.gridlayout.PagerGridLayoutManager;

import java.util.Objects;

/**
 * Smooth scroller that lands on the page snap offset given by PagerGridLayoutManager.
 */
public class GridSmoothScroller extends r {
    public RecyclerView recyclerView;

    public GridSmoothScroller(RecyclerView recyclerView) {
        super(recyclerView.getContext());
        this.recyclerView = recyclerView;
    }

    // 每像素滚动耗时
    @Override
    public float f(DisplayMetrics displayMetrics) {
        // Higher density means less time per pixel, e.g. 240 dpi gives 0.25 ms per pixel.
        return 60.0f / ((float) displayMetrics.densityDpi);
    }

    @Override
    public void c(View targetView, RecyclerView.y state, RecyclerView.x.a_2 action) {
        RecyclerView.m layoutManager = this.recyclerView.getLayoutManager();
        if (layoutManager != null) {
            // Other layout managers get no target action, so the scroll ends without snapping.
            if (layoutManager instanceof PagerGridLayoutManager) {
                PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
                RecyclerView recyclerView = this.recyclerView;
                Objects.requireNonNull(recyclerView);
                RecyclerView.b0 holder = RecyclerView.K(targetView);
                // A detached view gives position -1, which is passed to getSnapOffset unchanged.
                int[] snap = manager.getSnapOffset(holder != null ? holder.getAdapterPosition() : -1);
                int dx = snap[0];
                int dy = snap[1];
                // Duration follows the longer axis, so diagonal offsets use the larger of the two
                // distances.
                int distance = h(Math.max(Math.abs(dx), Math.abs(dy)));
                // A zero duration means there is no distance to cover, so no action is set.
                if (distance > 0) {
                    action.b(dx, dy, distance, this.j);
                }
            }
        }
    }
}
