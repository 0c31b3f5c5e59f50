/*
 * Wraps a timessquare CalendarPickerView with a title, a subtitle and a weekday header. The
 * constructor inflates the layout and labels the header cells in the order of the default locale's
 * week. It then hooks the picker so that each date selection rewrites the title and subtitle
 * through updateLabels. The labels describe the current selection: a prompt when nothing is
 * selected, a single date, or a night count and a range from the first to the last selected date.
 */
package com.drabenix.android.feature.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import app.resid.LayoutIds;
import app.resid.PluralIds;
import app.resid.StringResources;
import app.resid.ViewIds;

import com.drabenix.android.application.ChoiceData;
import com.drabenix.androidcommon.util.DateUtils;
import com.drabenix.androidcommon.util.ViewUtils;
import com.squareup.timessquare.CalendarPickerView;
import com.squareup.timessquare.CalendarRowView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.joda.time.LocalDate;

public class CalendarView extends FrameLayout {

    private final TextView titleView;

    private final TextView subtitleView;

    private final ImageButton inputButton;

    private final CalendarPickerView pickerView;

    public interface CellClickListener {

    }

    public interface DateSelectableFilter {

    }

    public interface DateSelectedListener {

    }

    public interface InvalidDateListener {

    }

    public interface ShowDateInputListener {

    }

    public CalendarView(Context context) {
        this(context, null, 0);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View rootView = LayoutInflater.from(context).inflate(LayoutIds.calendarView, this, false);
        titleView = rootView.findViewById(ViewIds.calendarTitle);
        subtitleView = rootView.findViewById(ViewIds.calendarSubtitle);
        inputButton = rootView.findViewById(ViewIds.dateInputButton);

        // Label the weekday header, starting from the locale's first day of the week.
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        CalendarRowView dowOrderView = (CalendarRowView)ViewUtils.findView(rootView, ViewIds.dayOfWeekHeader);
        int firstDow = cal.getFirstDayOfWeek();
        SimpleDateFormat dowFormatter = new SimpleDateFormat("EEE", Locale.getDefault());
        // Calendar is lenient by default, so a day past Saturday rolls over. With Monday (2) as
        // the first day, the values run 2 to 8 and 8 resolves to Sunday, giving Mon to Sun. The
        // header row needs at least seven children.
        for (int i = 0; i < 7; i++) {
            cal.set(Calendar.DAY_OF_WEEK, firstDow + i);
            TextView labelView = (TextView)dowOrderView.getChildAt(i);
            String label = dowFormatter.format(cal.getTime());
            labelView.setText(label);
        }
        dowOrderView.setIsHeaderRow(true);

        this.addView(rootView);

        pickerView = (CalendarPickerView) ViewUtils.findView(rootView, ViewIds.calendarPicker);
        // The interceptor returns false for every cell, so clicks reach the picker's normal
        // handling, and the filter below accepts every date, so no date is blocked here.
        pickerView.setCellClickInterceptor(date -> {
            return false;
        });
        pickerView.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date) {
                // Only a selection refreshes the labels; unselecting a date leaves them as they
                // were.
                updateLabels();
            }

            @Override
            public void onDateUnselected(Date date) {
            }
        });
        pickerView.setOnInvalidDateSelectedListener(date -> {
        });
        pickerView.setDateSelectableFilter(date -> {
            return true;
        });
    }

    /**
     * DateUtils.daysBetweenLocal gives the day count, which serves as both the plural quantity and
     * the format argument. For dates three days apart it picks the plural form for 3 and fills in
     * 3.
     */
    private String formatNightCount(Date start, Date end) {
        int dayCount = DateUtils.daysBetweenLocal(LocalDate.fromDateFields(start), LocalDate.fromDateFields(end));
        return getResources().getQuantityString(PluralIds.nightCount, dayCount, dayCount);
    }

    private void updateLabels() {
        List<Date> dates = pickerView.getSelectedDates();
        // With nothing selected only the title changes; the subtitle keeps whatever text it last
        // had.
        if (dates.isEmpty()) {
            titleView.setText(ChoiceData.getInstance().getString(StringResources.calendarNoSelectionTitle));
        } else if (dates.size() == 1) {
            Date date = dates.get(0);
            titleView.setText(ChoiceData.getInstance().getString(StringResources.calendarSingleSelectionTitle));
            subtitleView.setText(DateUtils.formatDateRange(date, null));
        } else {
            // The first and last entries of the list are taken as the range ends, so the result
            // depends on the order in which the picker returns its dates.
            Date start = dates.get(0);
            Date end = dates.get(dates.size() - 1);
            titleView.setText(formatNightCount(start, end));
            subtitleView.setText(DateUtils.formatDateRange(start, end));
        }
    }

    public void setDateSelectableFilter(DateSelectableFilter filter) {
    }

    public void setDateSelectedListener(DateSelectedListener listener) {
    }

    public void setOnCellClickedListener(CellClickListener listener) {
    }

    public void setOnInvalidDateSelectedListener(InvalidDateListener listener) {
    }

    public void setOnShowDateInputListener(ShowDateInputListener listener) {
    }

    /**
     * Returns the picker's list directly, so callers see the same selection that updateLabels
     * reads.
     */
    public List<Date> getSelectedDates() {
        return pickerView.getSelectedDates();
    }
}
