/*
 * Shows a checkout countdown as a label, a minutes:seconds time and a suffix, switching to alert
 * colors in the last five minutes and posting a sticky expiry event when it ends. The hold length
 * comes from the stored checkout configuration read while the views are built. startTimer turns it
 * into an absolute deadline on the elapsed-realtime clock, kept in endTime. That deadline is the
 * state that outlives any single timer: detaching cancels the inner CountdownTimer, and
 * reattaching or restoring saved state builds a new one from the time still left.
 */
package com.drabenix.android.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.customview.view.AbsSavedState;

import app.checkout2.TextFormatter;

import resources.LayoutIds;
import app.resid.PluralIds;
import app.resid.StringResources;
import resources.Styleables;
import app.resid.ViewIds;

import events.CheckoutTimerExpiredEvent;

import com.drabenix.android.prefs.ConfigPreferences;

import com.drabenix.androidcommon.util.ViewUtils;

import configs.Configs;

import java.util.concurrent.TimeUnit;

import theme.AppColors;

public class CheckoutTimerView extends LinearLayout {
    /**
     * Text shown before the time; only the XML constructor can take it from a layout attribute.
     */
    private CharSequence label;
    /**
     * Null until startTimer or resumeTimer creates one; each resume replaces the instance rather
     * than restarting it.
     */
    private CountdownTimer timer;
    private Configs session;
    /**
     * Deadline in SystemClock.elapsedRealtime milliseconds, or 0 when no countdown has been set
     * up; 0 is what makes startTimer read a fresh duration.
     */
    private long endTime;
    private TextView timerView;

    /**
     * Programmatic construction reads no styled attributes, so the label is always the default
     * string.
     */
    public CheckoutTimerView(Context context) {
        super(context);
        initViews(context);
        label = context.getString(StringResources.timerLabel);
    }

    public CheckoutTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A label attribute present in XML replaces the default string resource.
        final TypedArray avs = context.obtainStyledAttributes(attrs, Styleables.CheckoutTimerStyleable);
        if (avs.hasValue(Styleables.timerLabelAttr)) {
            label = avs.getString(Styleables.timerLabelAttr);
        } else {
            label = context.getString(StringResources.timerLabel);
        }
        avs.recycle();
        initViews(context);
    }

    /**
     * Both constructors call this, so timerView and session are set before any timer can tick.
     */
    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(LayoutIds.checkoutTimerView, this, true);
        timerView = (TextView) ViewUtils.findView(this, ViewIds.timerText);
        ConfigPreferences configPreferences = new ConfigPreferences(context);
        session = configPreferences.getConfigurations();
    }

    /**
     * Non-static so it can reach the label, timerView and the outer timer field. Colors and the
     * suffix are resolved once for each timer instance, in its field initializers.
     */
    private class CountdownTimer extends CountDownTimer {
        int thresholdMillis = 300000; // 5 minutes
        int textColor = ContextCompat.getColor(getContext(), AppColors.timerAlertText);
        int alertColor = ContextCompat.getColor(getContext(), AppColors.timerAlertBackground);
        int normalColor = ContextCompat.getColor(getContext(), AppColors.timerBackground);
        String suffix = getResources().getString(StringResources.timerSuffix);

        CountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Builds label, space, time, space, suffix. For 125000 ms, minutes is 2 and seconds is 125
         * - 120 = 5, giving "2:05". With zeroOut the same value fills both places, so onFinish
         * passing 0 gets "0:00".
         */
        private SpannableStringBuilder formatTime(long millis, boolean zeroOut) {
            final SpannableStringBuilder result = new SpannableStringBuilder(label);
            result.append(" ");

            Spanned time;
            if (zeroOut) {
                time = TextFormatter.applyPrimaryFont(String.format("%d:%02d", millis, millis));
            } else {
                final long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
                final long seconds = TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(minutes);
                time = TextFormatter.applyPrimaryFont(String.format("%d:%02d", minutes, seconds));
            }

            result.append(time);
            result.append(" ");
            result.append(suffix);

            return result;
        }

        /**
         * Speaks only on a tick whose remaining time truncates to exactly 300 or 120 whole
         * seconds; a tick that jumps past either value announces nothing.
         */
        private void announceThreshold(long millis) {
            long seconds = TimeUnit.MILLISECONDS.toSeconds(millis);
            if (seconds == 300) {
                timerView.announceForAccessibility(getContext().getString(StringResources.announcementFormat,
                        getContext().getResources().getQuantityString(PluralIds.minutes, 5, 5)));
            } else if (seconds == 120) {
                timerView.announceForAccessibility(getContext().getString(StringResources.announcementFormat,
                        getContext().getResources().getQuantityString(PluralIds.minutes, 2, 2)));
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            SpannableStringBuilder timeString = formatTime(millisUntilFinished, false);
            // At or below the threshold, including exactly 300000 ms, the alert background and
            // text color apply; above it both are reset, so a timer resumed with more time left
            // returns to normal colors.
            if (millisUntilFinished <= thresholdMillis) {
                timerView.setBackgroundColor(alertColor);
                timerView.setText(TextFormatter.applyTextColor(timeString, textColor));
            } else {
                timerView.setBackgroundColor(normalColor);
                timerView.setText(timeString);
            }

            announceThreshold(millisUntilFinished);
        }

        @Override
        public void onFinish() {
            // Shows 0:00 in alert colors whatever the last tick displayed.
            timerView.setBackgroundColor(alertColor);
            timerView.setText(TextFormatter.applyTextColor(formatTime(0, true), textColor));
            timer.cancel();

            // Sticky, so a subscriber that registers after expiry still receives the event.
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(new CheckoutTimerExpiredEvent());
        }

    }

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Does nothing until a timer has existed; clearing endTime makes startTimer compute a new
     * deadline from the configuration instead of resuming the old one.
     */
    public void resetTimer() {
        if (timer != null) {
            timer.cancel();
            endTime = 0;
            startTimer();
        }
    }

    /**
     * Rebuilds the countdown from the time left before endTime. If the deadline has passed, millis
     * is zero or negative and CountDownTimer finishes at once on start, so onFinish shows 0:00 and
     * posts the event.
     */
    public void resumeTimer() {
        long millis = endTime - SystemClock.elapsedRealtime();
        // Cancelling first keeps two timers from updating the same view.
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountdownTimer(millis, 1000);
        timer.start();
    }

    public void startTimer() {
        // An existing deadline is resumed, not restarted, so calling this again doesn't extend the
        // hold.
        if (endTime != 0) {
            resumeTimer();
        } else if (session != null && session.getCheckoutConfiguration() != null) {
            // The room is held for roomHoldDuration minutes.
            long millis = TimeUnit.MINUTES.toMillis(session.getCheckoutConfiguration().getRoomHoldDurationMinutes());
            // An absolute deadline lets detach, reattach and state restore recover the time left.
            // Example: a 15-minute hold stores now + 900000.
            endTime = SystemClock.elapsedRealtime() + millis;
            timer = new CountdownTimer(millis, 1000);
            timer.start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only a countdown that already exists is resumed here; a restored deadline is handled in
        // onRestoreInstanceState.
        if (timer != null) {
            resumeTimer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // endTime is kept, so the time left is computed again on reattach.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
        } else {
            SavedState ss = (SavedState) state;
            super.onRestoreInstanceState(ss.getSuperState());
            // A nonzero restored deadline starts a timer even if startTimer was never called on
            // this instance.
            endTime = ss.getEndTime();
            if (endTime != 0) {
                resumeTimer();
            }
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.setEndTime(endTime);
        return savedState;
    }

    /**
     * Write and read order must match: superclass state first, then the deadline as a long.
     */
    private static class SavedState extends AbsSavedState {
        private long endTime;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel in) {
            super(in);
            endTime = in.readLong();
        }

        public SavedState(Parcel in, ClassLoader loader) {
            super(in, loader);
            endTime = in.readLong();
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeLong(endTime);
        }

        public static final Creator<SavedState> CREATOR = new ClassLoaderCreator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState createFromParcel(Parcel in, ClassLoader loader) {
                return new SavedState(in, loader);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
