/*
 * Sizes an image view from its drawable's aspect ratio when only one of the two measured sizes is
 * nonzero, so the image fills the given width or height without distortion. With no drawable the
 * view measures as zero by zero, and any exception during this falls back to the standard image
 * view measurement.
 */
package com.drabenix.android.ui.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.drabenix.androidcommon.util.Logger2;

public class ScaleImageView extends AppCompatImageView {
    public ScaleImageView(Context context) {
        super(context);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        try {
            final Drawable drawable = getDrawable();

            if (drawable == null) {
                setMeasuredDimension(0, 0);
            } else {
                final int measuredWidth = View.MeasureSpec.getSize(widthMeasureSpec);
                final int measuredHeight = View.MeasureSpec.getSize(heightMeasureSpec);
                // Only the spec sizes are read, not their modes. For example, a width of 300 with
                // a 200x100 drawable gives a height of 300 * 100 / 200 = 150, and integer division
                // drops any fraction.
                if (measuredHeight == 0 && measuredWidth != 0) {
                    final int height = measuredWidth * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
                    setMeasuredDimension(measuredWidth, height);
                } else if (measuredHeight != 0 && measuredWidth == 0) {
                    final int width = measuredHeight * drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight();
                    setMeasuredDimension(width, measuredHeight);
                } else {
                    // When both sizes or neither size is nonzero, they are used unchanged.
                    setMeasuredDimension(measuredWidth, measuredHeight);
                }
            }
        } catch (Exception ex) {
            // A zero intrinsic width or height makes the division throw and lands here.
            Logger2.debug("Failed to scale drawable.", ex);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
