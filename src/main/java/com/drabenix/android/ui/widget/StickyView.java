/*
 * Marks a FrameLayout as a candidate for the sticky header of StickyNestedScrollView, which
 * ignores disabled instances.
 */
package com.drabenix.android.ui.widget;

import styleables.ViewStyleables;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class StickyView extends FrameLayout {
    public StickyView(Context context) {
        this(context, null);
    }

    public StickyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray styles = context.obtainStyledAttributes(attrs, ViewStyleables.STICKY_VIEW_STYLEABLE, defStyleAttr, 0);
        // The enabled state comes from the styleable boolean and defaults to true when absent, so
        // a view opts out by setting it false.
        final boolean enabled = styles.getBoolean(ViewStyleables.STICKY_VIEW_ENABLED, true);
        setEnabled(enabled);
        styles.recycle();
    }
}
