/*
 * Shows a styled countdown as text and counts it down once a second until a fixed end time. A
 * caller starts it with startCountdown, which records the end against the elapsed-realtime clock.
 * Detaching from the window cancels the running timer, and reattaching builds a new one from the
 * time still left, so the display resumes rather than restarting. On each tick the inner timer
 * formats the remaining time into the text-format resource and may make an accessibility
 * announcement. When it finishes, it clears the timer reference and posts a sticky BookScreenEvent
 * on the default EventBus.
 */
package com.drabenix.android.feature.room.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.R;

import events.BookScreenEvent;

import java.util.concurrent.TimeUnit;

import org.joda.time.Duration;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

import theme.AppColors;
import theme.BackgroundStyle;
import theme.Dimen;

public class PromotionTimerView extends AppCompatTextView {

    private boolean centered;

    private int iconRes;
    private int textFormatRes;

    private PromotionCountDownTimer countDownTimer;
    private long countdownEndMillis;

    public PromotionTimerView(Context context) {
        super(context);
        initView();
    }

    public PromotionTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PromotionTimerView);

        // Attributes are read before initView because initView reads centered and iconRes; the
        // one-argument constructor leaves them false and 0, so that view gets neither centre
        // gravity nor an icon.
        this.centered = a.getBoolean(R.styleable.PromotionTimerView_centered, false);
        this.iconRes = a.getResourceId(R.styleable.PromotionTimerView_icon, 0);
        this.textFormatRes = a.getResourceId(R.styleable.PromotionTimerView_textFormat, 0);

        initView();
        a.recycle();
    }


    private void applyCenterGravity() {
        setGravity(Gravity.CENTER);
    }

    private void initView() {

        if (centered) {
            applyCenterGravity();
        }

        // Resource ids are positive, so the 0 default from getResourceId means no icon attribute
        // was given.
        if (iconRes > 0) {
            applyIcon();
        }

        setTextColor(ContextCompat.getColor(getContext(), AppColors.timerText));
        setTypeface(ResourcesCompat.getFont(getContext(), BackgroundStyle.timerFont));
    }

    private void applyIcon() {
        // Puts the icon on the start side (left in left-to-right layouts, right in right-to-left)
        // at the drawable's intrinsic size.
        setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0);
        setCompoundDrawablePadding(getResources().getDimensionPixelSize(Dimen.timerIconPadding));
    }

    /**
     * Ticks every 1000 ms. Each call replaces any countdown that is still running.
     */
    public void startCountdown(long durationMillis) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // elapsedRealtime keeps counting through sleep and ignores wall-clock changes, so the
        // stored end stays fixed for the reattach computation; for example, 90,000 ms started at
        // elapsed 1,000,000 gives an end of 1,090,000.
        countdownEndMillis = SystemClock.elapsedRealtime() + durationMillis;
        countDownTimer = new PromotionCountDownTimer(durationMillis, 1000);
        countDownTimer.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // Clamped at zero, so if the end passed while detached the new timer finishes at once
            // and onFinish posts the event. A timer that already finished left the field null and
            // is not restarted.
            long remaining = Math.max(0, countdownEndMillis - SystemClock.elapsedRealtime());
            countDownTimer = new PromotionCountDownTimer(remaining, 1000);
            countDownTimer.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Cancelling before super means no tick updates the view after it leaves the window, while
        // the kept reference lets reattachment resume.
        super.onDetachedFromWindow();
    }

    private class PromotionCountDownTimer extends CountDownTimer {

        public PromotionCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        // Announces the remaining time to accessibility services at five and at two minutes left.
        private void announceTimeLeft(long millisUntilFinished) {
            // toSeconds truncates, e.g. 300,900 ms gives 300, so each announcement fires only on a
            // tick whose whole seconds are exactly 300 or 120.
            long secondsLeft = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);

            if (secondsLeft == 300) {
                int fiveMinutes = 5;
                announceForAccessibility(getContext().getString(R.string.minutes_left_announcement, getContext().getResources().getQuantityString(R.plurals.minute, fiveMinutes, fiveMinutes)));
            } else if (secondsLeft == 120) {
                int twoMinutes = 2;
                announceForAccessibility(getContext().getString(R.string.minutes_left_announcement, getContext().getResources().getQuantityString(R.plurals.minute, twoMinutes, twoMinutes)));
            }
        }

        @Override
        public void onFinish() {
            // Clearing the reference keeps onAttachedToWindow from restarting a countdown that has
            // ended.
            countDownTimer = null;
            // Posted sticky, so a subscriber that registers later still receives the most recent
            // event.
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(new BookScreenEvent());
        }

        @Override
        public void onTick(long millisUntilFinished) {

            Duration duration = new Duration(millisUntilFinished);

            PeriodFormatterBuilder formatterBuilder = new PeriodFormatterBuilder();
            formatterBuilder.printZeroAlways();
            formatterBuilder.minimumPrintedDigits(2);

            // Only more than one full day shows a day count, e.g. 50 hours gives 2 days; up to
            // 47:59:59 falls through to the clock form.
            if (duration.getStandardDays() > 1) {
                Object[] args = new Object[]{getContext().getResources().getQuantityString(R.plurals.day, (int) duration.getStandardDays(), (int) duration.getStandardDays())};
                setText(getContext().getString(textFormatRes, args));
            } else {
                // Duration.toPeriod fills only hours, minutes and seconds, so 36 hours prints as
                // 36:00:00; printZeroAlways and the two-digit minimum make 5 minutes 3 seconds
                // print as 00:05:03.
                formatterBuilder.appendHours();
                formatterBuilder.appendSuffix(":");
                formatterBuilder.appendMinutes();
                formatterBuilder.appendSuffix(":");
                formatterBuilder.appendSeconds();
                PeriodFormatter formatter = formatterBuilder.toFormatter();
                setText(getContext().getString(textFormatRes, formatter.print(duration.toPeriod())));
            }
            announceTimeLeft(millisUntilFinished);
        }

    }
}
