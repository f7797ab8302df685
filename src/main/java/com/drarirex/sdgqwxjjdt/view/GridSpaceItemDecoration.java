/*
 * Splits the spacing between neighbouring columns so that every gap between columns, and both
 * outer edges, come to exactly spacing. Column is taken as position modulo spanCount, which holds
 * only when every item takes a single span.
 */
package com.drarirex.sdgqwxjjdt.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格等间距 (四周也留间距)
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int spacing;

    public GridSpaceItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION, for example for a view being removed, leaves all offsets at zero.
        if (position < 0) return;
        int column = position % spanCount;
        // Worked example with spanCount 3 and spacing 30: the columns get left/right of 30/10,
        // 20/20 and 10/30. Each inner gap is then 10 + 20 = 30, and both edges are 30.
        outRect.left = spacing - column * spacing / spanCount;
        outRect.right = (column + 1) * spacing / spanCount;
        // Only the first row gets a top offset; the bottoms make the gap between rows and the
        // space below the last row.
        if (position < spanCount) outRect.top = spacing;
        outRect.bottom = spacing;
    }
}
