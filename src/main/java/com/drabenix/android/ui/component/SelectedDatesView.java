/*
 * Shows the start and end day, date and time of a booking range in six text views, filled from
 * values passed to setDates. Each call stores the values and rewrites the views at once; the
 * layout is inflated and its views are found once, in the constructor.
 */
package com.drabenix.android.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drabenix.androidcommon.util.ViewUtils;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

import app.resid.LayoutIds;
import app.resid.StringResources;
import app.resid.ViewIds;

public class SelectedDatesView extends FrameLayout {

    private LocalDate startDate;
    private LocalTime startTime;
    private LocalDate endDate;
    private LocalTime endTime;
    private boolean startAllDay;
    private boolean endAllDay;

    private TextView startDayView;
    private TextView startDateView;
    private TextView startTimeView;
    private TextView endDayView;
    private TextView endDateView;
    private TextView endTimeView;

    public SelectedDatesView(final Context context) {
        super(context);

        initViews();
    }

    /**
     * Both dates must be non-null, since each is formatted without a check. Joda-Time renders the
     * patterns in the default locale, and the abbreviated weekday name is fed into a localized
     * label.
     */
    private void updateViews() {
        startDayView.setText(getContext().getString(StringResources.startDayLabel, startDate.toString("EEE")));
        startDateView.setText(startDate.toString("MMM d, yyyy"));

        endDayView.setText(getContext().getString(StringResources.endDayLabel, endDate.toString("EEE")));
        endDateView.setText(endDate.toString("MMM d, yyyy"));

        // The all-day flag takes priority over a given time; when neither applies, the time view
        // keeps whatever text it had before.
        if (startAllDay) {
            startTimeView.setText(StringResources.allDay);
        } else if (startTime!=null) {
            // Times use a 12-hour clock with minutes and an AM/PM marker, for example 3:05 PM.
            startTimeView.setText(startTime.toString("h:mm a"));
        }

        if (endAllDay) {
            endTimeView.setText(StringResources.allDay);
        } else if (endTime!=null) {
            endTimeView.setText(endTime.toString("h:mm a"));
        }
    }

    private void initViews() {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(LayoutIds.selectedDates, this, true);

        startDayView = ViewUtils.findView(this, ViewIds.startDay);
        startDateView = ViewUtils.findView(this, ViewIds.startDate);
        startTimeView = ViewUtils.findView(this, ViewIds.startTime);

        endDayView = ViewUtils.findView(this, ViewIds.endDay);
        endDateView = ViewUtils.findView(this, ViewIds.endDate);
        endTimeView = ViewUtils.findView(this, ViewIds.endTime);
    }

    /**
     * Both dates must be set. A time may be null, which leaves its view unchanged unless the
     * matching all-day flag is set.
     */
    public void setDates(final LocalDate startDate, final LocalTime startTime, final LocalDate endDate, final LocalTime endTime, final boolean startAllDay,
            final boolean endAllDay) {
        this.startDate = startDate;
        this.startTime = startTime;
        this.endDate = endDate;
        this.endTime = endTime;
        this.startAllDay = startAllDay;
        this.endAllDay = endAllDay;

        updateViews();
    }

    public SelectedDatesView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }
}
