/*
 * Draws a horizontally centered row of count dots, using the active drawable for the dot at index
 * and the inactive one for the rest, separated by dotSpacing pixels. The two-argument constructor
 * reads both drawables and the spacing from styled attributes. onMeasure sizes a wrap-content view
 * to fit the row plus padding, and setCount and setIndex trigger a redraw.
 */
package com.drabenix.android.ui.component;

import res.StyleableRes;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class DotViewPagerIndicator extends View {

    private int count;
    private int index;

    private int dotSpacing;

    private Drawable activeDrawable;
    private Drawable inactiveDrawable;

    public DotViewPagerIndicator(Context context) {
        super(context);
    }

    public DotViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableRes.DotViewPagerIndicator);

        activeDrawable = a.getDrawable(StyleableRes.DotViewPagerIndicator_activeDot);
        inactiveDrawable = a.getDrawable(StyleableRes.DotViewPagerIndicator_inactiveDot);

        // Falls back to 0 px when the attribute is absent.
        dotSpacing = a.getDimensionPixelOffset(StyleableRes.DotViewPagerIndicator_dotSpacing, 0);

        // Recycled only after all three values are read, since a TypedArray may not be used after
        // recycling.
        a.recycle();
    }

    public int getCount() {
        return count;
    }

    public int getIndex() {
        return index;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Despite its name this is the total row width: the dots plus count - 1 gaps. Count 3,
        // index 1, active 20 px, inactive 10 px and spacing 8 give 10 + 20 + 8 + 10 + 8 = 56, so
        // in a 200 px view startX is 72.
        float spacePerDot= 0.0f;
        for(int i = 0; i < count; i++){
            spacePerDot += i == index ? activeDrawable.getIntrinsicWidth() : inactiveDrawable.getIntrinsicWidth();
            if (i > 0) {
                spacePerDot += dotSpacing;
            }
        }

        final float startX = (getWidth() - spacePerDot) * 0.5f;
        // Only the top padding is applied; horizontal padding plays no part because the row is
        // centered in the full width.
        canvas.translate(startX, getPaddingTop());
        int x  = 0;
        // With count 0 nothing is drawn, and an index outside 0..count-1 leaves every dot
        // inactive.
        for (int i = 0; i < count; i++) {
            if (i == index) {
                // Bounds start at y 0, so dots of different heights are top-aligned. With the
                // numbers above, the dots start at x 0, 18 and 46.
                activeDrawable.setBounds(x, 0, x + activeDrawable.getIntrinsicWidth(), activeDrawable.getIntrinsicHeight());
                x += activeDrawable.getIntrinsicWidth();
                activeDrawable.draw(canvas);
            } else {
                inactiveDrawable.setBounds(x, 0, x + inactiveDrawable.getIntrinsicWidth(), inactiveDrawable.getIntrinsicHeight());
                x += inactiveDrawable.getIntrinsicWidth();
                inactiveDrawable.draw(canvas);
            }
            x += dotSpacing;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);


        // make sure we fill up our parent if they specify match_parent or force a certain size
        int paddingTop = getPaddingTop();
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();

        // Wrap width counts the active dot once plus count - 1 inactive dots with their gaps. With
        // the numbers above that is 20 + 2 * (10 + 8) = 56 plus padding, and with count 0 the
        // active dot's width is still included.
        if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.UNSPECIFIED)
        {
            int w = paddingLeft + paddingRight;
            final int activeDotWidth = activeDrawable.getIntrinsicWidth();
            final int dotWidth = inactiveDrawable.getIntrinsicWidth();
            w += activeDotWidth;
            for(int x = 0; x < count-1; x++) {
                w += dotWidth + dotSpacing;
            }

            widthSize = w;
        }

        // Height fits the taller of the two drawables plus vertical padding. EXACTLY specs keep
        // the size they were given.
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED)
        {
            int h = paddingTop + paddingBottom;
            final int activeDotHeight = activeDrawable.getIntrinsicHeight();
            final int dotHeight = inactiveDrawable.getIntrinsicHeight();

            int maxHeight = Math.max(activeDotHeight, dotHeight);
            h += maxHeight;

            heightSize = h;
        }

        setMeasuredDimension(
                Math.max(widthSize, getSuggestedMinimumWidth()),
                Math.max(heightSize, getSuggestedMinimumHeight()));


    }

    public void setCount(int count) {
        this.count = count;
        invalidate();
    }

    public void setIndex(int index) {
        this.index = index;
        invalidate();
    }
}
