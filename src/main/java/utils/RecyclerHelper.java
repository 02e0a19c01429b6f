/*
 * linear and grid wrap a RecyclerView in a builder that installs a new layout manager at once. The
 * builder's methods then change orientation or span count, or add a Spacing decoration. Spacing
 * converts dp to pixels once. For each item it works out the item's row and column and splits the
 * gap so every cell keeps an equal width. When a nonzero color is given, it also paints the offset
 * area.
 */
package utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Sets up a RecyclerView: a linear or grid layout manager and the spacing between its items.
 */
public final class RecyclerHelper {
    /** Gives the view a vertical LinearLayoutManager. */
    public static LinearBuilder linear(RecyclerView recyclerView) {
        return new LinearBuilder(recyclerView, new LinearLayoutManager(recyclerView.getContext()));
    }

    /** Gives the view a vertical GridLayoutManager of one column. */
    public static GridBuilder grid(RecyclerView recyclerView) {
        return new GridBuilder(recyclerView, new GridLayoutManager(recyclerView.getContext(), 1));
    }

    public static void bindAdapter(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public static class LinearBuilder {
        public final RecyclerView recyclerView;
        public final LinearLayoutManager layoutManager;

        LinearBuilder(RecyclerView recyclerView, LinearLayoutManager layoutManager) {
            this.recyclerView = recyclerView;
            this.layoutManager = layoutManager;
            // The manager is attached here, so later orientation or span changes go to the manager
            // the view already uses.
            recyclerView.setLayoutManager(layoutManager);
        }

        public void vertical() {
            layoutManager.setOrientation(RecyclerView.VERTICAL);
        }

        public void horizontal() {
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        }

        /** Removes the spacing set before. */
        public void reset() {
            while (recyclerView.getItemDecorationCount() > 0) recyclerView.removeItemDecorationAt(0);
        }

        /**
         * spacing dp between items, painted in color (0: not painted); startEdge/endEdge 1 also
         * puts it before the first and after the last item.
         */
        public void divider(int color, float spacing, int startEdge, int endEdge) {
            // Passing spacing twice gives a grid the same gap between rows and between columns;
            // under a plain linear manager only the row gap is used.
            recyclerView.addItemDecoration(new Spacing(recyclerView.getContext(), color, spacing, spacing, startEdge, endEdge));
        }
    }

    public static class GridBuilder extends LinearBuilder {
        GridBuilder(RecyclerView recyclerView, GridLayoutManager layoutManager) {
            super(recyclerView, layoutManager);
        }

        /**
         * The cast holds because GridBuilder is only constructed with a GridLayoutManager.
         */
        public void spanCount(int spanCount) {
            ((GridLayoutManager) layoutManager).setSpanCount(spanCount);
        }

        /**
         * horizontal/vertical dp between cells, painted in color (0: not painted); startEdge/endEdge
         * 1 also puts the spacing before the first and after the last row.
         */
        public void divider(int color, float horizontal, float vertical, int startEdge, int endEdge) {
            recyclerView.addItemDecoration(new Spacing(recyclerView.getContext(), color, horizontal, vertical, startEdge, endEdge));
        }
    }

    public static class SpanLayoutManager extends GridLayoutManager {
        public SpanLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
            super(context, spanCount, orientation, reverseLayout);
        }
    }

    /**
     * Spacing between rows along the scroll direction and spread between the columns of a grid.
     */
    public static class Spacing extends RecyclerView.ItemDecoration {
        public final Paint paint = new Paint();
        public final int horizontal, vertical;
        public final boolean startEdge, endEdge;

        public Spacing(Context context, int color, float horizontal, float vertical, int startEdge, int endEdge) {
            float density = context.getResources().getDisplayMetrics().density;
            paint.setColor(color);
            // Sizes are rounded to whole pixels once, e.g. 8dp at density 2.75 gives 22px.
            this.horizontal = Math.round(horizontal * density);
            this.vertical = Math.round(vertical * density);
            this.startEdge = startEdge == 1;
            this.endEdge = endEdge == 1;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            LinearLayoutManager manager = (LinearLayoutManager) parent.getLayoutManager();
            // Views that report NO_POSITION, such as those being removed, get no offsets.
            if (position == RecyclerView.NO_POSITION || manager == null) return;
            boolean isVertical = manager.getOrientation() == RecyclerView.VERTICAL;
            // along is the gap between rows in the scroll direction and across the gap between
            // columns. A non-grid manager keeps one span and column 0, and each item is its own
            // row.
            int along = isVertical ? vertical : horizontal, across = 0;
            int spans = 1, column = 0, size = 1, row = position, lastRow = state.getItemCount() - 1;
            if (manager instanceof GridLayoutManager) {
                GridLayoutManager.SpanSizeLookup lookup = ((GridLayoutManager) manager).getSpanSizeLookup();
                spans = ((GridLayoutManager) manager).getSpanCount();
                column = lookup.getSpanIndex(position, spans);
                size = lookup.getSpanSize(position);
                // Rows come from span groups, so an item spanning several columns still counts as
                // one row; lastRow is the group of the final item.
                row = lookup.getSpanGroupIndex(position, spans);
                lastRow = lookup.getSpanGroupIndex(state.getItemCount() - 1, spans);
                across = isVertical ? horizontal : vertical;
            }
            // Each row except the first takes the gap on its leading side, so the gap between two
            // rows appears once. The first row gets it only with startEdge, and the last row gets
            // it on its far side only with endEdge.
            int before = row > 0 || startEdge ? along : 0;
            int after = row == lastRow && endEdge ? along : 0;
            // Splits across so every cell loses the same width. With 3 spans and 30px, column 0
            // gets 0 and 20, column 1 gets 10 and 10, column 2 gets 20 and 0. Each gap between
            // cells is then 20+10=30.
            int first = column * across / spans, second = across - (column + size) * across / spans;
            // In a horizontal list rows run left to right, so before/after become left/right and
            // the column shares become top/bottom.
            if (isVertical) outRect.set(first, before, second, after);
            else outRect.set(before, first, after, second);
        }

        @Override
        public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            // A color of 0 is fully transparent, so there is nothing to draw.
            if (paint.getColor() == 0) return;
            RecyclerView.LayoutManager manager = parent.getLayoutManager();
            // Fills the four bands between each child's own bounds and its decorated bounds, which
            // include every decoration's offsets.
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                int left = manager.getDecoratedLeft(child), top = manager.getDecoratedTop(child);
                int right = manager.getDecoratedRight(child), bottom = manager.getDecoratedBottom(child);
                canvas.drawRect(left, top, right, child.getTop(), paint);
                canvas.drawRect(left, child.getBottom(), right, bottom, paint);
                canvas.drawRect(left, child.getTop(), child.getLeft(), child.getBottom(), paint);
                canvas.drawRect(child.getRight(), child.getTop(), right, child.getBottom(), paint);
            }
        }
    }
}
