/*
 * Adds a fixed gap between the visible children of a linear layout by rewriting each child's
 * leading margin as that child is measured. The gap comes from a styled attribute; with no
 * attributes, or a zero value, the layout behaves like a plain LinearLayout.
 */
package com.drabenix.android.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import resid.StyleableIds;

public class SpacingLinearLayout extends LinearLayout {

    /**
     * Pixel size of the gap, read once in the constructor; zero turns the margin logic off.
     */
    private int spacing;

    public SpacingLinearLayout(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpacingLinearLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.SpacingLinearLayout);
            spacing = a.getDimensionPixelSize(StyleableIds.SpacingLinearLayout_spacing, 0);
            a.recycle();
        }
    }

    /**
     * Looks backward from the index for any child that is not GONE; INVISIBLE children count,
     * because they still take up space.
     */
    protected boolean hasVisibleChildBefore(int index) {
        // Index 0 has nothing before it, and an index equal to the child count also returns false.
        if (index == 0 || index == this.getChildCount()) {
            return false;
        }
        index--;
        // For example, with children A visible, B gone and C visible, the check for C skips B,
        // finds A and returns true, so C gets the gap; a child with only GONE children before it
        // gets none.
        while (index >= 0) {
            final View child = getChildAt(index);
            if (child.getVisibility() != View.GONE) {
                return true;
            }
            index--;
        }
        return false;
    }

    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {

        // if we have spacing, apply here
        if (spacing != 0) {
            final int childIndex = indexOfChild(child);
            final int childCount = getChildCount();

            final LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (getOrientation() == VERTICAL) {
                // The leading margin is reset first, so the first visible child gets no gap and
                // any margin set in XML is replaced; the child's LayoutParams are changed in place
                // on every measure pass.
                lp.topMargin = 0;
                if (hasVisibleChildBefore(childIndex)) {
                    lp.topMargin = spacing;
                } else if (childIndex == childCount - 1 && hasVisibleChildBefore(childCount)) {
                    lp.bottomMargin = spacing;
                }
            } else {
                // assume directions are only LEFT_TO_RIGHT
                lp.leftMargin = 0;
                if (hasVisibleChildBefore(childIndex)) {
                    lp.leftMargin = spacing;
                } else if (childIndex == childCount - 1 && hasVisibleChildBefore(childCount)) {
                    lp.rightMargin = spacing;
                }
            }
        }

        // Measuring with the adjusted margins makes the gap part of the space the child takes up.
        super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
    }
}
