/*
 * Connects a timessquare calendar to a Material date-range picker opened from an image button.
 * attach copies the calendar's current selection and a min/max window into the picker's UTC-based
 * millisecond values. It then builds a fresh picker from a reusable builder and wires up the
 * button and the confirm callback. A confirmed range becomes LocalDate check-in and check-out
 * dates for the RangeSelectionListener, which is also asked to show the dialog. The listener is
 * read only at click time, so setRangeListener must be called before then.
 */
package com.drabenix.android.feature.common.ui.view;

import android.widget.ImageButton;

import app.resid.StringResources;
import resid.StyleIds;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.CompositeDateValidator;
import com.google.android.material.datepicker.DateValidatorPointBackward;
import com.google.android.material.datepicker.DateValidatorPointForward;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.squareup.timessquare.CalendarPickerView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.joda.time.LocalDate;

import androidx.core.util.Pair;

public class DateRangeController {

    public interface RangeSelectionListener {
        void onRangeSelected(LocalDate checkInDate, LocalDate checkOutDate);

        void onShowPicker(MaterialDatePicker<Pair<Long, Long>> pickerDialog);
    }

    private final CalendarPickerView calendarView;

    private RangeSelectionListener rangeListener;

    private MaterialDatePicker<Pair<Long, Long>> picker;

    private CalendarConstraints constraints;

    private Pair<Long, Long> selection;

    private final MaterialDatePicker.Builder<Pair<Long, Long>> pickerBuilder;

    private ImageButton button;

    public DateRangeController(CalendarPickerView calendarView) {
        this.calendarView = calendarView;
        // The builder lives as long as this controller, and each attach overwrites its constraints
        // and selection before building.
        pickerBuilder = MaterialDatePicker.Builder.dateRangePicker();
        pickerBuilder.setInputMode(MaterialDatePicker.INPUT_MODE_TEXT);
        pickerBuilder.setTheme(StyleIds.datePickerTheme);
        pickerBuilder.setTitleText(StringResources.datePickerTitle);
    }

    private void bindListeners() {
        button.setOnClickListener(v -> rangeListener.onShowPicker(picker));
        picker.addOnPositiveButtonClickListener(range -> {
            // The picker reports days as UTC-midnight milliseconds, so a UTC calendar reads the
            // day fields back without shifting them into the local zone.
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            calendar.setTimeInMillis(range.first);
            LocalDate startDate = LocalDate.fromCalendarFields(calendar);
            calendar.setTimeInMillis(range.second);
            LocalDate endDate = LocalDate.fromCalendarFields(calendar);

            // A single-day selection still covers one night.
            LocalDate endDateAdjusted;
            if (startDate.equals(endDate)) {
                // For example, confirming only day X gives check-in X and check-out X plus one.
                endDateAdjusted = endDate.plusDays(1);
            } else {
                endDateAdjusted = endDate;
            }

            rangeListener.onRangeSelected(startDate, endDateAdjusted);
        });
    }

    private void buildPicker() {
        pickerBuilder.setCalendarConstraints(constraints);
        pickerBuilder.setSelection(selection);

        picker = pickerBuilder.build();
    }

    private void updateSelection() {
        List<Date> dates = calendarView.getSelectedDates();

        // When the calendar has nothing selected, today is used for both ends.
        selection = new Pair<>(toUtcDate(new Date()).getTime(), toUtcDate(new Date()).getTime());

        if (dates.size() == 1) {
            selection = new Pair<>(toUtcDate(dates.get(0)).getTime(), toUtcDate(dates.get(0)).getTime());
        } else if (calendarView.getSelectedDates().size() > 1) {
            // With two or more dates, the first and last entries become the range ends.
            selection = new Pair<>(toUtcDate(dates.get(0)).getTime(), toUtcDate(dates.get(dates.size() - 1)).getTime());
        }

    }

    private Date toUtcDate(Date date) {
        // Adds the zone offset so the UTC fields show the local date. For example, local midnight
        // in UTC+2 is 22:00 UTC the day before, and adding 2 h gives 00:00 UTC the same day. The
        // offset is taken for the date being shifted, not for the current instant.
        return new Date(date.getTime() + Calendar.getInstance().getTimeZone().getOffset(date.getTime()));
    }

    private void buildConstraints(LocalDate minDate, LocalDate maxDate) {
        long startOfTime = toUtcDate(minDate.toDate()).getTime();
        // The window runs from minDate to the day before maxDate. Both ends are shifted like the
        // selection so they line up with the picker's day values, and a day must pass both
        // validators to be selectable.
        long endOfTime = toUtcDate(maxDate.minusDays(1).toDate()).getTime();
        constraints = new CalendarConstraints.Builder()
                .setValidator(CompositeDateValidator.allOf(Arrays.asList(DateValidatorPointForward.from(startOfTime), DateValidatorPointBackward.before(endOfTime))))
                .build();
    }

    /**
     * The selection and constraints fields must be set before buildPicker reads them, and
     * bindListeners registers on the picker just built. With a null calendar nothing is built and
     * the button is not wired.
     */
    public void attach(LocalDate minDate, LocalDate maxDate, ImageButton button) {
        if (calendarView != null) {
            this.button = button;
            updateSelection();
            buildConstraints(minDate, maxDate);
            buildPicker();
            bindListeners();
        }
    }

    public void setRangeListener(RangeSelectionListener listener) {
        this.rangeListener = listener;
    }
}
