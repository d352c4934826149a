/*
 * Gives RecyclerView grid items offsets so that the gaps between columns are equal. The outer
 * edges can include the same spacing or none.
 */
package com.oblanor.salesman.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格布局间隔计算
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final int spanCount;
    private final boolean showEdge;
    private final float pre;

    public SpacesItemDecoration(int spacing, int spanCount, boolean showEdge) {
        this.spacing = spacing;
        this.spanCount = spanCount;
        this.showEdge = showEdge;
        // This is the share of spacing each column gives up. Column is position % spanCount, so
        // every item must take exactly one span.
        this.pre = (spacing * 1f / spanCount);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        //view不在适配器中时不设置间隔
        if (position == RecyclerView.NO_POSITION) return;

        int column = position % spanCount;
        if (showEdge) { //showEdge（包含边距）
            // Example: spacing 30 and 3 columns give pre 10. The left/right pairs are 30/10, 20/20
            // and 10/30, so each inner gap is 10+20=30.
            outRect.left = (int) (spacing - column * pre);
            outRect.right = (int) ((column + 1) * pre);
        } else {
            // With the same numbers the pairs are 0/20, 10/10 and 20/0, so the outer edges are 0
            // and the inner gaps are still 30.
            outRect.left = (int) (column * pre);
            outRect.right = (int) (spacing - (column + 1) * pre);
        }

        // Only the first row gets a top offset. Every row's bottom offset then gives the vertical
        // gaps.
        if (position < spanCount) outRect.top = spacing; //第一行加上顶部间隔

        outRect.bottom = spacing; //下面的间隔

    }
}
