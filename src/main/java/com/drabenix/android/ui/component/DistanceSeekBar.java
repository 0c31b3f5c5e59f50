/*
 * Seek bar for choosing a distance value from 1 to 100. It draws the current value centred above
 * the thumb and the minimum and maximum values at the two ends. The constructor installs an
 * internal SeekBarListener in the real listener slot. setOnSeekBarChangeListener only records the
 * caller's listener, which receives progress shifted up by one. When the user prefers KM, the
 * labels are converted from miles with the factor 1.609344 and rounded down, while the progress
 * passed to listeners stays unconverted. onMeasure makes room above the track for the labels.
 */
package com.drabenix.android.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.drabenix.android.model.enums.DistanceUnit;
import com.drabenix.android.prefs.UserPrefs;

import helpers.DisplayHelper;
import helpers.MathHelper;

import res.Attrs;
import res.Styleables;

public class DistanceSeekBar extends AppCompatSeekBar {

    /**
     * These are the start values for the end labels. The constructor passes both through the
     * setters, so in KM mode maxValue becomes 160.
     */
    private int minValue = 1;
    private int maxValue = 100;
    private Drawable handleDrawable;
    private TextPaint textPaint = new TextPaint();
    /**
     * The end layouts are created by the constructor's calls to setMinValue and setMaxValue, so
     * drawLabels and onMeasure use them without a null check. No value label exists until progress
     * first changes, because progressLayout starts null.
     */
    private Layout progressLayout;
    private Layout minLabelLayout;
    private Layout maxLabelLayout;
    private OnSeekBarChangeListener userListener;
    private UserPrefs prefs;

    /**
     * progressBounds keeps the rectangle of the last drawn value label. labelBounds is reused for
     * each end label to test for overlap without allocating during drawing.
     */
    private RectF progressBounds = new RectF();
    private RectF labelBounds = new RectF();

    private class SeekBarListener implements OnSeekBarChangeListener {

        /**
         * Rebuilds the value label as a StaticLayout exactly as wide as its text, then invalidates
         * so onDraw places it over the thumb.
         */
        private void updateLabel(final int value) {
            int showValue;
            if (prefs.getDistanceUnit() == DistanceUnit.KM) {
                // Converts miles to kilometres and rounds down, so 50 becomes floor(80.47) = 80.
                showValue = (int) Math.floor(value*1.60934400002);
            } else {
                showValue = value;
            }
            progressLayout =
                        new StaticLayout(String.valueOf(showValue), textPaint,
                                (int) (textPaint.measureText(String.valueOf(showValue))),
                                Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
            invalidate();
        }

        @Override
        public void onProgressChanged(final SeekBar seekBar, int progress,
                                      final boolean fromUser) {
            // Turns the raw progress into a value from 1 to 100: raw 0 gives 1, raw 24 gives 25,
            // and anything from 99 up gives 100. The caller's listener receives this shifted
            // value, not the raw one.
            progress = MathHelper.clamp(progress, 0, 99) + 1;
            updateLabel(progress);

            if (userListener != null) {
                userListener.onProgressChanged(seekBar, progress, fromUser);
            }
        }

        @Override
        public void onStartTrackingTouch(final SeekBar seekBar) {
            if (userListener != null) {
                userListener.onStartTrackingTouch(seekBar);
            }
        }

        @Override
        public void onStopTrackingTouch(final SeekBar seekBar) {
            if (userListener != null) {
                userListener.onStopTrackingTouch(seekBar);
            }
        }

    }

    public DistanceSeekBar(final Context context) {
        this(context, null);
    }

    public DistanceSeekBar(final Context context, final AttributeSet attrs) {
        this(context, attrs, g.b_2.N);
    }

    public DistanceSeekBar(final Context context, final AttributeSet attrs,
                           final int defStyle) {
        super(context, attrs, defStyle);

        prefs = new UserPrefs(context);
        // Calls super directly because this class's override only records the caller's listener.
        // The internal listener must hold the real slot to keep the label updated.
        super.setOnSeekBarChangeListener(new SeekBarListener());

        final TypedArray a =
                context.obtainStyledAttributes(attrs, Styleables.DistanceSeekBar,
                        Attrs.distanceSeekBarStyle, 0);
        handleDrawable = a.getDrawable(Styleables.DistanceSeekBar_handle);
        // Uses the textSize attribute when it is set, otherwise 16sp converted to pixels with the
        // display metrics.
        textPaint.setTextSize(a.getDimensionPixelSize(
                Styleables.DistanceSeekBar_textSize, (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP,
                        16,
                        context.getResources().getDisplayMetrics())));

        // Runs after the text size is set, because both end labels are measured with textPaint.
        setMinValue(minValue);
        setMaxValue(maxValue);

        a.recycle();

    }

    private void drawLabels(final Canvas canvas) {
        if (progressLayout != null) {
            canvas.save();
            // Centres the label over the thumb position, assuming a range of 100. Width 500,
            // paddings of 25 each side, progress 50 and label width 20 give 0.5 × 450 + 25 − 10 =
            // 240.
            final float offsetX =
                    (getProgress() / 100f)
                            * (getWidth() - getPaddingLeft() - getPaddingRight())
                            + getPaddingLeft() - progressLayout.getWidth() / 2f;
            canvas.translate(offsetX, getPaddingTop());

            progressBounds.set(0, 0, progressLayout.getWidth(), progressLayout.getHeight());
            progressBounds.offset(offsetX, getPaddingTop());
            progressLayout.draw(canvas);

            canvas.restore();
        }

        // The minimum label is centred on the left padding edge and the maximum label on the right
        // one. Each is skipped when it would overlap the value label's last bounds, so the two
        // never draw on top of each other.
        float offsetX = getPaddingLeft() - minLabelLayout.getWidth() / 2f;
        labelBounds.set(0, 0, minLabelLayout.getWidth(), minLabelLayout.getHeight());
        labelBounds.offset(offsetX, getPaddingTop());
        if (!RectF.intersects(progressBounds, labelBounds)) {
            canvas.save();
            canvas.translate(offsetX, getPaddingTop());
            minLabelLayout.draw(canvas);
            canvas.restore();
        }

        offsetX = getWidth() - getPaddingRight() - maxLabelLayout.getWidth() / 2f;
        labelBounds.set(0, 0, maxLabelLayout.getWidth(), maxLabelLayout.getHeight());
        labelBounds.offset(offsetX, getPaddingTop());
        if (!RectF.intersects(progressBounds, labelBounds)) {
            canvas.save();
            canvas.translate(offsetX, getPaddingTop());
            maxLabelLayout.draw(canvas);
            canvas.restore();
        }
    }

    private void setMaxValue(int maxValue) {
        // In KM mode, both the field and the parameter are converted, so the label shows 160 for
        // 100. In miles, the label shows the value unchanged.
        if (prefs.getDistanceUnit() == DistanceUnit.KM) {
            this.maxValue = (int)Math.floor(maxValue*1.60934400002);
            maxValue = (int) Math.floor(maxValue*1.60934400002);
        } else {
            this.maxValue = maxValue;
        }

        maxLabelLayout =
                new StaticLayout(String.valueOf(maxValue), textPaint,
                        (int) (textPaint.measureText(String.valueOf(maxValue))),
                        Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
        invalidate();
    }

    private void setMinValue(final int minValue) {
        this.minValue = minValue;
        minLabelLayout =
                new StaticLayout(String.valueOf(minValue), textPaint,
                        (int) (textPaint.measureText(String.valueOf(minValue))),
                        Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
        invalidate();
    }

    @Override
    protected synchronized void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        drawLabels(canvas);
    }

    @Override
    protected synchronized void onMeasure(final int widthMeasureSpec,
                                          final int heightMeasureSpec) {
        // Height adds the padding, the taller end label, the thumb's intrinsic height and 18dp of
        // spacing. For example, padding 8+8, label 40, thumb 48 and 18dp at density 2 (36px) give
        // 140px plus the suggested minimum, which resolveSize then fits to the parent's spec.
        int height = getSuggestedMinimumHeight() + getPaddingTop() + getPaddingBottom();
        height += Math.max(minLabelLayout.getHeight(), maxLabelLayout.getHeight());
        height += handleDrawable.getIntrinsicHeight() + DisplayHelper.dpToPx(getResources(), 18);
        setMeasuredDimension(getDefaultSize(MeasureSpec.getSize(widthMeasureSpec),
                widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public void setOnSeekBarChangeListener(final OnSeekBarChangeListener listener) {
        // Does not call super, so the internal listener keeps receiving events and forwards them
        // here. A later call replaces the previous listener, and null stops the forwarding.
        userListener = listener;
    }

    @Override
    public synchronized void setProgress(final int progress) {
        // Undoes the listener's shift: setProgress(25) stores 24, which the listener reports back
        // as 25. Values below 1 store 0.
        super.setProgress(MathHelper.clamp(progress - 1, 0, 100));
    }

}
