// Paged grid: rows × columns items a page, pages side by side along the orientation (0 horizontal, 1 vertical).
package com.daltelin.panelnet.view.widget.gridlayout;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.panel.board.grid.GridSmoothScroller;

import java.util.ArrayList;

/**
 * offset is the scroll position in pixels along the orientation, measured from the start of page
 * 0. Each scroll or layout clamps it, scraps every child and lays out only the cells that meet the
 * padded area. Snap offsets and scroll vectors are computed from whole pages.
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager implements RecyclerView.SmoothScroller.ScrollVectorProvider {
    public static final int HORIZONTAL = 0;
    public final int rows;
    public final int columns;
    public final int orientation;
    /**
     * Kept between 0 and (pages - 1) * page length by scrollBy.
     */
    public int offset;

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        this.rows = rows;
        this.columns = columns;
        this.orientation = orientation;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public int getPageCount() {
        // Ceiling division by the cell count of a page. With 2 rows, 3 columns and 10 items, (10 +
        // 5) / 6 = 2 pages. With 0 items there are 0 pages.
        return (getItemCount() + rows * columns - 1) / (rows * columns);
    }

    public int getPageLength() {
        // The padded content size along the scroll axis, which is also the distance between pages.
        return orientation == HORIZONTAL ? getWidth() - getPaddingLeft() - getPaddingRight() : getHeight() - getPaddingTop() - getPaddingBottom();
    }

    public int[] getSnapOffset(int position) {
        // Negative positions count as position 0. The result is the target page's start minus the
        // current offset. For example, with 6 cells a page, page length 1000 and offset 300,
        // position 7 gives 1 * 1000 - 300 = 700.
        int delta = Math.max(position, 0) / (rows * columns) * getPageLength() - offset;
        return orientation == HORIZONTAL ? new int[]{delta, 0} : new int[]{0, delta};
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        int[] snap = getSnapOffset(targetPosition);
        // Gives only the direction: the sign of the snap delta on each axis, or 0 when already at
        // that page.
        return new PointF(Integer.signum(snap[0]), Integer.signum(snap[1]));
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        GridSmoothScroller scroller = new GridSmoothScroller(recyclerView);
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        // Any orientation other than 0 scrolls vertically.
        return orientation != HORIZONTAL;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler);
    }

    public int scrollBy(int delta, RecyclerView.Recycler recycler) {
        int old = offset;
        // When the item count is 0, the upper bound is negative and max keeps the offset at 0. The
        // return value is the distance actually moved, which is smaller than delta when the clamp
        // hits an end.
        offset = Math.max(0, Math.min(offset + delta, (getPageCount() - 1) * getPageLength()));
        fill(recycler);
        return offset - old;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // A zero scroll clamps the offset again after a change in size or item count, then
        // refills.
        scrollBy(0, recycler);
    }

    public void fill(RecyclerView.Recycler recycler) {
        // Every child is detached into scrap on each pass. Visible positions are then fetched
        // again, from scrap where possible.
        detachAndScrapAttachedViews(recycler);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Integer division drops the remainder. For example, a width of 1000 over 3 columns gives
        // cells 333 px wide, leaving 1 px unused.
        int cellWidth = width / columns;
        int cellHeight = height / rows;
        for (int i = 0; i < getItemCount(); i++) {
            int page = i / (rows * columns);
            int index = i % (rows * columns);
            // Cell index 4 with 3 columns sits in column 1 and row 1. Pages lie side by side along
            // the scroll axis at page * width (or height) minus the offset.
            int left = getPaddingLeft() + index % columns * cellWidth + (orientation == HORIZONTAL ? page * width - offset : 0);
            int top = getPaddingTop() + index / columns * cellHeight + (orientation == HORIZONTAL ? 0 : page * height - offset);
            // Keeps only cells that overlap the padded visible area. Cells on pages off screen are
            // never bound.
            if (left < getWidth() - getPaddingRight() && left + cellWidth > getPaddingLeft()
                    && top < getHeight() - getPaddingBottom() && top + cellHeight > getPaddingTop()) {
                View view = recycler.getViewForPosition(i);
                addView(view);
                // Passes the space outside the cell as used space, so a child with MATCH_PARENT
                // params is measured to the cell's size.
                measureChildWithMargins(view, width - cellWidth, height - cellHeight);
                layoutDecorated(view, left, top, left + cellWidth, top + cellHeight);
            }
        }
        // Iterates over a copy because recycleView removes entries from the scrap list. Scrapped
        // views that were not used again go to the recycled pool.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }
}
