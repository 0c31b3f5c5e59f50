/*
 * Grid layout that works out its column count from its width. readAttributes takes a minimum cell
 * width and a fallback column count from XML. Each measure pass divides the inner width into
 * columns of at least that cell width and resets child specs when the count changes. With no cell
 * width set, the widest visible child becomes the cell width. When no width can be worked out, the
 * XML column count is used.
 */
package com.drabenix.android.ui;

import res.StyleableRes;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;

public class AutoGridLayout extends GridLayout {

    /**
     * 0 means unset; onMeasure then fills it from the widest visible child and keeps that value
     * for later passes.
     */
    private int cellMinWidth;

    /**
     * Column count from XML, default 2; used whenever onMeasure cannot work out a count from the
     * width.
     */
    private int columnCount;

    public AutoGridLayout(Context context) {
        super(context);
        readAttributes(null, 0);
    }

    public AutoGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs, 0);
    }

    public AutoGridLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs, defStyle);
    }

    private void readAttributes(AttributeSet attrs, int defStyle) {
        // The cell width defaults to 0 when the attribute is absent, which sends onMeasure to
        // measure the children.
        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableRes.AutoGridLayout, 0, defStyle);
        cellMinWidth = a.getDimensionPixelSize(StyleableRes.AutoGridLayout_cellMinWidth, 0);
        a.recycle();

        int[] attrsArray = {
                android.R.attr.columnCount,
        };

        TypedArray ta = getContext().obtainStyledAttributes(attrs, attrsArray, 0, defStyle);

        columnCount = ta.getInt(0, 2);
        setColumnCount(columnCount);
        ta.recycle();
    }

    // Reset the children's column/row specs before changing the column count.
    private void resetChildSpecs() {
        // UNDEFINED specs let GridLayout place every child again in order under the new count,
        // instead of keeping positions from the old count.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            lp.columnSpec = GridLayout.spec(GridLayout.UNDEFINED);
            lp.rowSpec = GridLayout.spec(GridLayout.UNDEFINED);
            child.setLayoutParams(lp);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A GONE grid skips the column work but is still passed to the parent's measure below.
        if (getVisibility() != View.GONE) {
            int availableWidth;
        /*
         * If the cellMinWidth was not specified (and the column count wasn't either), just measure the widest child.
         */
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            if (cellMinWidth == 0) {
                int childWidth = 0;
                for (int i = 0; i < getChildCount(); i++) {
                    View c = getChildAt(i);
                    if (c.getVisibility() != GONE) {
                        measureChildWithMargins(c, widthMeasureSpec, 0, heightMeasureSpec, 0);
                        childWidth = Math.max(childWidth, c.getMeasuredWidth());
                    }
                }

                // Stays 0 when there are no visible children or all measure 0 wide, which leads to
                // the fallback column count below.
                cellMinWidth = childWidth;
            }

            // Padding is taken off first; for width 1000 with 50 each side, 900 remains and a 300
            // cell gives 3 columns.
            int gridWidth = widthSize - getPaddingRight() - getPaddingLeft();
            int availableSpace = gridWidth;

            // This leaves a remainder in [0, cellMinWidth) for widths of at least one cell. For
            // example, 1000 with 300 goes 700, 400, 100, and 900 with 300 reaches 0.
            while (cellMinWidth > 0 && availableSpace >= cellMinWidth) {
                availableSpace -= cellMinWidth;
            }

            int extraSpace = (availableSpace != 0) ? availableSpace : 0;
            // With 1000/300, the cell becomes 400 and columns are ceil(1000/400)=3. With 900/300,
            // the cell stays 300 and columns are 3.
            int newCellMinWidth = cellMinWidth + extraSpace;
            availableWidth = gridWidth;

            // A width of 0, as a measure spec with no size often gives, falls back to the XML
            // count. Narrow widths give one column, such as 500 with 300, which becomes a 500 cell
            // and ceil(500/500)=1.
            if (cellMinWidth > 0 && widthSize > 0 && newCellMinWidth > 0) {
                int columns = (int) Math.ceil((double) availableWidth / (double) newCellMinWidth);
                if (getColumnCount() != columns) {
                    resetChildSpecs();
                }
                setColumnCount(columns);
            }
            else {
                setColumnCount(columnCount);
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
