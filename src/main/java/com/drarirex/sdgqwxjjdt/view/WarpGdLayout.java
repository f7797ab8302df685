/*
 * Lays out children left to right and starts a new row when the next child would overflow the
 * width inside the padding, with a 4dp gap between children and between rows. onMeasure and
 * onLayout run the same wrapping loop, one to size the group and one to place the children. GONE
 * children are skipped in both loops, so they take no space.
 */
package com.drarirex.sdgqwxjjdt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 自动换行布局: 子 View 从左到右排列，放不下时换行
 */
public class WarpGdLayout extends ViewGroup {
    /**
     * Gap in whole pixels, truncated from 4dp; it is used both horizontally and vertically.
     */
    private final int gap;

    public WarpGdLayout(Context context) {
        this(context, null);
    }

    public WarpGdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (4 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no width limit (UNSPECIFIED), everything stays on one row.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // The x > 0 test keeps a child wider than the row on a row of its own instead of
            // pushing an empty row first. For example, with maxWidth 100, a 4px gap and widths 60
            // then 50: after the first child x = 64, and 64 + 50 > 100, so the second child wraps.
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += lineHeight + gap;
                lineHeight = 0;
            }
            x += w + gap;
            lineHeight = Math.max(lineHeight, h);
            // Subtracts the trailing gap, so the reported width is the right edge of the widest
            // row; in the example it stays 60.
            width = Math.max(width, x - gap);
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the width actually granted instead of the measure spec; if that differs from the
        // measured width, rows can break differently from onMeasure.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += lineHeight + gap;
                lineHeight = 0;
            }
            // Positions are offset by the left and top padding, which the wrapping loop leaves out
            // of x and y.
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            x += w + gap;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
