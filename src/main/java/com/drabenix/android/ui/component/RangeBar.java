/*
 * Draws a two-thumb slider over a BigDecimal scale from minValue to maxValue, showing the selected
 * span rangeMin to rangeMax as a highlight with a whole-number label above each thumb. onLayout
 * turns the selected values into thumb rectangles. Touch gestures move those rectangles and turn
 * the new thumb centres back into values through valueAtMinThumb and valueAtMaxThumb. Each
 * setRangeMin or setRangeMax call rebuilds that thumb's label layout, which onMeasure and onDraw
 * read, so the constructor sets both before any measure. An inner helper reports the bar and both
 * thumbs as separate accessibility nodes.
 */
package com.drabenix.android.ui.component;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.o0_2;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import r3.n_2;
import res.Attrs;
import res.Strings;
import res.Styleables;
import theme.ThemeAttrs;

public class RangeBar extends View {

    private Drawable track;
    private Drawable highlight;
    private Drawable thumb;
    private ColorStateList tintColors;

    /**
     * Full scale the bar spans; onLayout maps it onto the track width, so a change takes effect at
     * the next layout.
     */
    private BigDecimal minValue = BigDecimal.valueOf(0);
    private BigDecimal maxValue = BigDecimal.valueOf(1000);
    /**
     * Currently selected bounds; dragging keeps them inside the full scale because thumb centres
     * are held within barBounds.
     */
    private BigDecimal rangeMin = BigDecimal.valueOf(0);
    private BigDecimal rangeMax = BigDecimal.valueOf(1000);

    private Layout minLayout;
    private Layout maxLayout;

    /**
     * Dragging mutates these rectangles in place, and pressedThumb is compared with them by
     * identity.
     */
    private Rect minThumbBounds = new Rect();
    private Rect maxThumbBounds = new Rect();
    /**
     * Spans from the centre of a thumb at the far left to the centre of a thumb at the far right,
     * on the thumbs' row.
     */
    private Rect barBounds = new Rect();

    private TextPaint textPaint = new TextPaint();

    private LabelFormatter labelFormatter = new DecimalLabelFormatter();

    private Rect pressedThumb = null;
    /**
     * X of the last applied move, so each move offsets the thumb only by the change since then.
     */
    private int touchDownX;

    private TouchHelper touchHelper = new TouchHelper(this);

    public RangeBar(Context context) {
        this(context, null);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        this(context, attrs, ThemeAttrs.rangeBarDefaultStyle);
    }

    public RangeBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray ta = context.obtainStyledAttributes(attrs, Styleables.RangeBar, defStyle, 0);

        track = ta.getDrawable(Styleables.RangeBar_track);
        highlight = ta.getDrawable(Styleables.RangeBar_highlight);
        thumb = ta.getDrawable(Styleables.RangeBar_thumb);
        if (ta.hasValue(Styleables.RangeBar_textColor)) {
            tintColors = ta.getColorStateList(Styleables.RangeBar_textColor);
        }

        // Falls back to 16sp converted to pixels when the style gives no text size.
        textPaint.setTextSize(ta.getDimensionPixelSize(Styleables.RangeBar_textSize,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics())));

        ta.recycle();

        setRangeMin(minValue);
        setRangeMax(maxValue);

        o0_2.l0(this, touchHelper);
    }

    /**
     * Maps the thumb centre to a value as its fraction along the bar, times the scale span, plus
     * minValue. Example: bar left 20, width 400 and centre 120 give 0.25, which is 250 on a 0-1000
     * scale. A zero-width bar makes the float division NaN or infinite, and BigDecimal.valueOf
     * rejects that with a NumberFormatException.
     */
    private BigDecimal valueAtMaxThumb() {
        return BigDecimal.valueOf((maxThumbBounds.centerX() - barBounds.left) / (float) barBounds.width())
                .multiply(maxValue.subtract(minValue))
                .add(minValue);
    }

    private BigDecimal valueAtMinThumb() {
        return BigDecimal.valueOf((minThumbBounds.centerX() - barBounds.left) / (float) barBounds.width())
                .multiply(maxValue.subtract(minValue))
                .add(minValue);
    }

    private void drawLabels(Canvas canvas) {
        canvas.save();
        // Centres the label horizontally on its thumb at the top padding, above the thumbs, which
        // sit on the bottom padding.
        canvas.translate(minThumbBounds.centerX() - minLayout.getWidth() / 2f, getPaddingTop());
        minLayout.draw(canvas);
        canvas.restore();
        canvas.save();
        canvas.translate(maxThumbBounds.centerX() - maxLayout.getWidth() / 2f, getPaddingTop());
        maxLayout.draw(canvas);
        canvas.restore();
    }

    private void drawThumbs(Canvas canvas) {
        thumb.setBounds(minThumbBounds);
        thumb.draw(canvas);
        thumb.setBounds(maxThumbBounds);
        thumb.draw(canvas);
    }

    private void drawTrack(Canvas canvas) {
        // The track runs the whole bar at its intrinsic height, centred on the thumb row; the
        // highlight then covers only the span between the two thumb centres.
        track.setBounds(barBounds.left, minThumbBounds.centerY() - track.getIntrinsicHeight() / 2, barBounds.right, minThumbBounds.centerY() + track.getIntrinsicHeight() / 2);
        track.draw(canvas);

        highlight.setBounds(minThumbBounds.centerX(), minThumbBounds.centerY() - highlight.getIntrinsicHeight() / 2, maxThumbBounds.centerX(), minThumbBounds.centerY() + highlight.getIntrinsicHeight() / 2);
        highlight.draw(canvas);
    }

    /**
     * Rounds up to a whole number before formatting, while minimum labels round down. A selected
     * 249.6 to 750.2 therefore reads 249 to 751, so the labels never show a narrower span.
     */
    private CharSequence formatCeiling(BigDecimal d) {
        return labelFormatter.format(d.setScale(0, RoundingMode.CEILING));
    }

    private CharSequence formatFloor(BigDecimal d) {
        return labelFormatter.format(d.setScale(0, RoundingMode.FLOOR));
    }

    private void selectThumb(int x, int y) {
        // The minimum thumb is tested first, so a press where the two overlap picks it.
        if (minThumbBounds.contains(x, y)) {
            performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            pressedThumb = minThumbBounds;
            touchDownX = x;
        } else if (maxThumbBounds.contains(x, y)) {
            performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            pressedThumb = maxThumbBounds;
            touchDownX = x;
        }
    }

    private void dragThumb(int x) {
        if (pressedThumb == null) {
            return;
        }

        // Thumbs are kept from crossing first. For example, with the min thumb's right edge at 100
        // and the max thumb's left edge at 130, a move of 50 is cut to 30. After that, the centre
        // is held between the bar's ends.
        int dX = x - touchDownX;

        if (pressedThumb == minThumbBounds && pressedThumb.right + dX > maxThumbBounds.left) {
            dX = maxThumbBounds.left - pressedThumb.right;
        } else if (pressedThumb == maxThumbBounds && pressedThumb.left + dX < minThumbBounds.right) {
            dX = minThumbBounds.right - pressedThumb.left;
        }

        if (pressedThumb.centerX() + dX < barBounds.left) {
            dX = barBounds.left - pressedThumb.centerX();
        } else if (pressedThumb.centerX() + dX > barBounds.right) {
            dX = barBounds.right - pressedThumb.centerX();
        }

        // touchDownX advances only when the thumb moves, so a move blocked by a clamp is still
        // measured from the last applied position.
        if (dX != 0) {
            pressedThumb.offset(dX, 0);
            touchDownX = x;
            if (pressedThumb == minThumbBounds) {
                // The value is recomputed from the new pixel position on every step, so the label
                // follows the finger.
                setRangeMin(valueAtMinThumb());
            } else if (pressedThumb == maxThumbBounds) {
                setRangeMax(valueAtMaxThumb());
            }
        }
    }

    private void releaseThumb() {
        if (pressedThumb == minThumbBounds) {
            setRangeMin(valueAtMinThumb());
        } else if (pressedThumb == maxThumbBounds) {
            setRangeMax(valueAtMaxThumb());
        }
        pressedThumb = null;
    }

    private void setRangeMax(BigDecimal max) {
        rangeMax = max;
        // The layout is exactly as wide as the text. Only a redraw is requested, so the thumb
        // rectangles stay where they are.
        String label = labelFormatter.format(max.setScale(0, RoundingMode.CEILING));
        maxLayout = new StaticLayout(label, textPaint, (int) textPaint.measureText(label), Layout.Alignment.ALIGN_CENTER, 1, 0, false);
        invalidate();
    }

    private void setRangeMin(BigDecimal min) {
        rangeMin = min;
        String label = labelFormatter.format(min.setScale(0, RoundingMode.FLOOR));
        minLayout = new StaticLayout(label, textPaint, (int) textPaint.measureText(label), Layout.Alignment.ALIGN_CENTER, 1, 0, false);
        invalidate();
    }

    @Override
    protected boolean dispatchHoverEvent(MotionEvent event) {
        // The helper's result is checked first; super sees the event only when that call returns
        // false.
        return touchHelper.v(event) || super.dispatchHoverEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return touchHelper.w(event) || super.dispatchKeyEvent(event);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Keeps the highlight, thumb and label colour in step with the view's drawable state; the
        // text keeps its current colour when the list has no entry for that state.
        highlight.setState(getDrawableState());
        thumb.setState(getDrawableState());
        if (tintColors != null) {
            textPaint.setColor(tintColors.getColorForState(getDrawableState(), textPaint.getColor()));
        }
    }

    public LabelFormatter getLabelFormatter() {
        return labelFormatter;
    }

    public BigDecimal getMaxValue() {
        return maxValue;
    }

    public BigDecimal getMinValue() {
        return minValue;
    }

    public RangeChangedListener getOnRangeChangedListener() {
        return null;
    }

    public BigDecimal getRangeMax() {
        return rangeMax;
    }

    public BigDecimal getRangeMin() {
        return rangeMin;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawTrack(canvas);
        drawThumbs(canvas);
        drawLabels(canvas);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        touchHelper.K(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        int w = r - l;
        int h = b - t;

        // Compute thumb bounds
        int paddingL = getPaddingLeft();
        int paddingR = getPaddingRight();
        int paddingB = getPaddingBottom();
        // Usable track width in pixels: the view width less both paddings and one thumb width, so
        // a thumb stays inside the padding at either end.
        BigDecimal relWidth = BigDecimal.valueOf(w - (paddingL + paddingR + thumb.getIntrinsicWidth()));

        BigDecimal range = maxValue.subtract(minValue);

        // Scale 10 fixes the precision, and divide(range, HALF_UP) keeps relWidth's scale, giving
        // pixels per value unit. Example: width 500, no padding and a 40 px thumb give 460 px,
        // which is 0.46 px per unit on a 0-1000 scale; rangeMin 250 puts the min thumb at x 115
        // and rangeMax 750 puts the max thumb at x 345.
        relWidth = relWidth.setScale(10, RoundingMode.HALF_UP);
        range = range.setScale(10, RoundingMode.HALF_UP);
        BigDecimal relRangeBias = rangeMin.subtract(minValue).setScale(10, RoundingMode.HALF_UP);
        BigDecimal relRangeUpper = rangeMax.subtract(minValue).setScale(10, RoundingMode.HALF_UP);

        if (range.compareTo(BigDecimal.ZERO) > 0) {
            relWidth = relWidth.divide(range, RoundingMode.HALF_UP);
        } else {
            relRangeBias = BigDecimal.ZERO;
            relRangeUpper = BigDecimal.ONE;
        }

        // intValue truncates, so thumb positions are rounded toward zero.
        int boundUpper = relRangeUpper.multiply(relWidth).intValue();

        int x = relRangeBias.multiply(relWidth).intValue() + paddingL;
        int right = x + thumb.getIntrinsicWidth();
        // Adding and then subtracting the thumb width leaves the max thumb's left edge at
        // boundUpper plus the left padding.
        int left = boundUpper + paddingL + thumb.getIntrinsicWidth() - thumb.getIntrinsicWidth();

        // Both thumbs sit at their intrinsic height on the bottom padding.
        minThumbBounds.set(x, h - paddingB - thumb.getIntrinsicHeight(), right, h - paddingB);
        maxThumbBounds.set(left, h - paddingB - thumb.getIntrinsicHeight(), left + thumb.getIntrinsicWidth(), h - paddingB);

        int top = minThumbBounds.top;
        left = paddingL + thumb.getIntrinsicWidth() / 2;
        right = w - paddingR - thumb.getIntrinsicWidth() / 2;
        int bottom = minThumbBounds.bottom;
        barBounds.set(left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width comes from the parent's spec. Height fits the padding, the taller label and one
        // thumb, so measuring needs both label layouts to exist.
        setMeasuredDimension(getDefaultSize(View.MeasureSpec.getSize(widthMeasureSpec), widthMeasureSpec),
                resolveSize(getSuggestedMinimumHeight() + getPaddingTop() + getPaddingBottom() + Math.max(minLayout.getHeight(), maxLayout.getHeight()) + thumb.getIntrinsicHeight(), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (!isEnabled()) {
            return false;
        }

        // Masking strips the pointer index bits; pointer-down and pointer-up from extra fingers
        // match no case and are ignored.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                selectThumb(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                dragThumb(x);
                break;
            case MotionEvent.ACTION_UP:
                releaseThumb();
                break;
            // Cancel drops the press without writing a final value.
            case MotionEvent.ACTION_CANCEL:
                pressedThumb = null;
                break;
        }

        // Returning true for every event while enabled keeps the rest of the gesture coming to
        // this view.
        return true;
    }

    public void setLabelFormatter(LabelFormatter labelFormatter) {
        // Both labels are rebuilt with the new formatter right away.
        this.labelFormatter = labelFormatter;
        setRangeMin(rangeMin);
        setRangeMax(rangeMax);
    }

    public void setMaxValue(BigDecimal maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(BigDecimal minValue) {
        this.minValue = minValue;
    }

    public void setOnRangeChangedListener(RangeChangedListener rangeChangedListener) {

    }

    public void setRange(BigDecimal start, BigDecimal end) {
        setRangeMin(start);
        setRangeMax(end);
        // onLayout rebuilds the thumb rectangles from rangeMin and rangeMax, so a new layout is
        // needed to move the thumbs; the two setters alone only redraw.
        requestLayout();
    }

    public interface RangeChangedListener {

    }

    public interface LabelFormatter {
        String format(BigDecimal value);
    }

    public static class DecimalLabelFormatter implements LabelFormatter {
        @Override
        public String format(BigDecimal value) {
            // Labels from this class reach here already rounded to whole numbers, so HALF_UP
            // matters only for values passed in directly.
            return value.setScale(0, RoundingMode.HALF_UP).toString();
        }
    }

    private class TouchHelper extends y3.a_2 {

        public TouchHelper(View host) {
            super(host);
        }

        /**
         * Returns virtual id 1 for a point on the minimum thumb, 2 for the maximum thumb and
         * Integer.MIN_VALUE otherwise; the minimum thumb wins where the two overlap.
         */
        @Override
        protected int B(float x, float y) {
            if (minThumbBounds.contains((int) x, (int) y)) {
                return 1;
            } else if (maxThumbBounds.contains((int) x, (int) y)) {
                return 2;
            } else {
                return Integer.MIN_VALUE;
            }
        }

        @Override
        protected void C(List<Integer> virtualViewIds) {
            virtualViewIds.add(0);
            virtualViewIds.add(1);
            virtualViewIds.add(2);
        }

        @Override
        protected boolean L(int virtualViewId, int action, Bundle arguments) {
            return false;
        }

        @Override
        protected void N(int virtualViewId, AccessibilityEvent event) {
            if (virtualViewId == 0) {
                event.getText().add("Minimum Changed");
            } else if (virtualViewId == 1) {
                event.getText().add("Minimum Changed");
            } else if (virtualViewId == 2) {
                event.getText().add("Maximum Changed");
            }
        }

        @Override
        protected void P(int virtualViewId, n_2 node) {
            if (virtualViewId == 0) {
                // The positional arguments put the two label strings first in the text: the
                // full-range label with minValue to maxValue, then the selected-range label with
                // rangeMin to rangeMax, with every value rounded outward.
                node.a1(String.format("%5$s: %1$s to %2$s, %6$s: %3$s to %4$s", formatFloor(minValue), formatCeiling(maxValue), formatFloor(rangeMin), formatCeiling(rangeMax), getContext().getString(Strings.range_bar_full_range_label), getContext().getString(Strings.range_bar_selected_range_label)));
                node.l0(new Rect(getLeft(), getTop(), getRight(), getBottom()));
                node.a(AccessibilityNodeInfo.ACTION_FOCUS);
            } else if (virtualViewId == 1) {
                node.a1(getContext().getString(Strings.range_bar_minimum_description, formatFloor(rangeMin)));
                node.l0(minThumbBounds);
                node.a(AccessibilityNodeInfo.ACTION_FOCUS);
                // The minimum thumb's node adds scroll backward, while the maximum thumb's node
                // adds scroll forward.
                node.a(AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD);
            } else if (virtualViewId == 2) {
                node.a1(getContext().getString(Strings.range_bar_maximum_description, formatCeiling(rangeMax)));
                node.l0(maxThumbBounds);
                node.a(AccessibilityNodeInfo.ACTION_FOCUS);
                node.a(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD);
            }
        }
    }
}
