/*
 * Lets the user pick a check-in and check-out range on a calendar that spans from one year ago to
 * today. onViewCreated builds the weekday header and starts the CalendarPickerView in range mode
 * with dates from the arguments, or a one-night default. It then wires two listeners:
 * DateSelectedListener counts taps in selectedCount and firstSelectedDate to update the prompt and
 * range labels, and RangeSelectionCallback applies ranges reported by DateRangeController. Both
 * call refreshConfirmButton. Confirming needs at least two selected dates, which getSelectedRange
 * turns into the first and last LocalDate.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.feature.common.ui.view.DateRangeController;
import com.drabenix.androidcommon.util.DateUtils;
import com.drabenix.androidcommon.util.ViewUtils;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.squareup.timessquare.CalendarPickerView;
import com.squareup.timessquare.CalendarRowView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.joda.time.LocalDate;

import androidx.core.util.Pair;

import app.resid.LayoutIds;
import app.resid.StringResources;
import app.resid.ViewIds;

public class DateRangePickerFragment extends ToolbarDialogFragment<DateRangePickerFragment.SelectedRange> {

    /**
     * Result of the dialog: start is the first selected day and end is the last.
     */
    public static class SelectedRange {
        public final LocalDate end;
        public final LocalDate start;

        public SelectedRange(LocalDate start, LocalDate end) {
            this.start = start;
            this.end = end;
        }
    }

    private class RangeSelectionCallback implements DateRangeController.RangeSelectionListener {
        private RangeSelectionCallback() {
        }

        @Override
        public void onRangeSelected(LocalDate checkIn, LocalDate checkOut) {
            ArrayList<Date> arrayList = new ArrayList<>(2);
            arrayList.add(checkIn.toDate());
            arrayList.add(checkOut.toDate());
            // CalendarPickerView treats the upper bound as exclusive, so adding one day keeps
            // maxDate itself selectable here.
            DateRangePickerFragment.this.calendarView.init(DateRangePickerFragment.this.minDate.toDate(), DateRangePickerFragment.this.maxDate.plusDays(1).toDate()).inMode(CalendarPickerView.SelectionMode.RANGE).withSelectedDates(arrayList);
            DateRangePickerFragment.this.promptView.setText(DateRangePickerFragment.this.formatNights(checkIn.toDate(), checkOut.toDate()));
            DateRangePickerFragment.this.rangeView.setText(DateUtils.formatDateRange(DateUtils.startOfDay(checkIn.toDate()), checkOut.toDate()));
            // With both fields cleared, the next onDateSelected is handled as a first tap.
            DateRangePickerFragment.this.selectedCount = 0;
            DateRangePickerFragment.this.firstSelectedDate = null;
            DateRangePickerFragment.this.refreshConfirmButton();
        }

        @Override
        public void onShowPicker(MaterialDatePicker<Pair<Long, Long>> materialDatePicker) {
            materialDatePicker.show(getChildFragmentManager(), materialDatePicker.toString());
        }
    }

    private class DateSelectedListener implements CalendarPickerView.OnDateSelectedListener {
        private DateSelectedListener() {
        }

        @Override
        public void onDateSelected(Date date) {
            DateRangePickerFragment.this.selectedCount++;
            if (DateRangePickerFragment.this.selectedCount == 1) {
                DateRangePickerFragment.this.promptView.setText(ChoiceData.getInstance().getString(StringResources.selectCheckOutDate));
                DateRangePickerFragment.this.rangeView.setText(DateUtils.formatDateRange(date, null));
            } else if (DateRangePickerFragment.this.selectedCount == 2) {
                // Dates are compared at start of day, so time parts are ignored. Example: first
                // tap on the 10th, second on the 8th: the compare is positive, the 8th becomes the
                // new start and the count drops back to 1.
                if (DateUtils.startOfDay(DateRangePickerFragment.this.firstSelectedDate).compareTo(DateUtils.startOfDay(date)) > 0) {
                    // Second date lies before the first one: restart the range from it
                    DateRangePickerFragment.this.rangeView.setText(DateUtils.formatDateRange(date, null));
                    DateRangePickerFragment.this.promptView.setText(ChoiceData.getInstance().getString(StringResources.selectCheckOutDate));
                    DateRangePickerFragment.this.selectedCount = 1;
                } else if (DateUtils.startOfDay(DateRangePickerFragment.this.firstSelectedDate).compareTo(DateUtils.startOfDay(date)) == 0) {
                    // Tapping the same day twice keeps it as the start: the count goes back to 1
                    // and the date is selected again instead of being left cleared.
                    DateRangePickerFragment.this.promptView.setText(ChoiceData.getInstance().getString(StringResources.selectCheckOutDate));
                    DateRangePickerFragment.this.selectedCount = 1;
                    DateRangePickerFragment.this.calendarView.selectDate(date);
                } else {
                    // A later second tap completes the range. Example: the 10th then the 13th
                    // shows three nights, and the count goes to 0 so the next tap starts over.
                    DateRangePickerFragment.this.promptView.setText(DateRangePickerFragment.this.formatNights(DateRangePickerFragment.this.firstSelectedDate, date));
                    DateRangePickerFragment.this.rangeView.setText(DateUtils.formatDateRange(DateUtils.startOfDay(DateRangePickerFragment.this.firstSelectedDate), date));
                    DateRangePickerFragment.this.selectedCount = 0;
                }
            }
            // Runs in every branch, so the latest tap always becomes the check-in that the next
            // tap is measured against.
            DateRangePickerFragment.this.firstSelectedDate = date;
            DateRangePickerFragment.this.refreshConfirmButton();
        }

        @Override
        public void onDateUnselected(Date date) {
            // A tap on a selected date comes back through onDateSelected, which restarts the range.
        }
    }

    private LocalDate maxDate;
    private LocalDate minDate;
    private CalendarPickerView calendarView;
    private ImageButton clearButton;
    private TextView promptView;
    private TextView rangeView;
    /**
     * Taps since the last completed or reset range, kept between 0 and 2 between callbacks.
     */
    private int selectedCount;
    private Date firstSelectedDate = null;
    /**
     * Both argument dates must be present before either is used to preselect or label the
     * calendar.
     */
    private LocalDate checkInDate;
    private LocalDate checkOutDate;

    /**
     * The controller drives the clear button and reports chosen ranges back through
     * RangeSelectionCallback within the same min and max bounds.
     */
    private void openRangePicker() {
        DateRangeController dateRangeController = new DateRangeController(this.calendarView);
        dateRangeController.setRangeListener(new RangeSelectionCallback());
        dateRangeController.attach(this.minDate, this.maxDate, this.clearButton);
    }

    @Override
    public CharSequence getTitleText() {
        return getString(StringResources.selectDatesTitle);
    }

    @Override
    protected void onConfirm() {
        // The base onConfirm checks validity again, so for an invalid selection the toast is the
        // only effect.
        if (!isSelectionValid()) {
            Toast.makeText(getContext(), "Invalid dates selected", Toast.LENGTH_SHORT).show();
        } else {
            super.onConfirm();
        }
    }

    @Override
    public View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(LayoutIds.dateRangePicker, viewGroup, false);
    }

    @Override
    public boolean isSelectionValid() {
        List<Date> selectedDates = this.calendarView.getSelectedDates();
        // Fewer than two dates, such as a lone check-in after the first tap, keeps confirming
        // blocked and the confirm item disabled.
        return selectedDates != null && selectedDates.size() >= 2;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            // LocalDate.parse expects ISO-format strings under the "check_in" and "check_out"
            // keys.
            this.checkInDate = LocalDate.parse(getArguments().getString("check_in"));
            this.checkOutDate = LocalDate.parse(getArguments().getString("check_out"));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.minDate = LocalDate.now().minusYears(1);
        this.maxDate = LocalDate.now();
        Calendar instance = Calendar.getInstance(Locale.getDefault());
        CalendarRowView calendarRowView = (CalendarRowView) ViewUtils.findView(view, ViewIds.calendarHeader);
        int firstDayOfWeek = instance.getFirstDayOfWeek();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEEE", Locale.getDefault());
        // DAY_OF_WEEK values above 7 roll into the next week through Calendar's lenient handling,
        // so a Monday-first locale labels the seven cells Monday through Sunday. "EEEEE" gives the
        // narrow one-letter day name.
        for (int i = 0; i < 7; i++) {
            instance.set(Calendar.DAY_OF_WEEK, firstDayOfWeek + i);
            ((TextView) calendarRowView.getChildAt(i)).setText(simpleDateFormat.format(instance.getTime()));
        }
        calendarRowView.setIsHeaderRow(true);
        this.calendarView = (CalendarPickerView) ViewUtils.findView(view, ViewIds.calendar);
        this.clearButton = (ImageButton) ViewUtils.findView(view, ViewIds.dateRangeButton);
        ArrayList<Date> arrayList = new ArrayList<>(2);
        // Without both argument dates, the default selection is the night from two days ago to
        // yesterday. Example: if today is the 10th, that is the 8th to the 9th.
        if (this.checkInDate == null || this.checkOutDate == null) {
            arrayList.add(LocalDate.now().minusDays(2).toDate());
            arrayList.add(LocalDate.now().minusDays(1).toDate());
        } else {
            arrayList.add(this.checkInDate.toDate());
            arrayList.add(this.checkOutDate.toDate());
        }
        // A fresh counter makes the first tap after opening start a new range.
        this.selectedCount = 0;
        this.calendarView.init(this.minDate.toDate(), this.maxDate.toDate()).inMode(CalendarPickerView.SelectionMode.RANGE).withSelectedDates(arrayList);
        this.promptView = (TextView) ViewUtils.findView(view, ViewIds.datePrompt);
        if (!(this.checkInDate == null || this.checkOutDate == null)) {
            this.promptView.setText(formatNights(this.checkInDate.toDate(), this.checkOutDate.toDate()));
        }
        this.rangeView = (TextView) ViewUtils.findView(view, ViewIds.dateRange);
        if (!(this.checkInDate == null || this.checkOutDate == null)) {
            this.rangeView.setText(DateUtils.formatDateRange(this.checkInDate.toDate(), this.checkOutDate.toDate()));
        }
        this.calendarView.setOnDateSelectedListener(new DateSelectedListener());
        openRangePicker();
    }

    public SelectedRange getSelectedRange() {
        List<Date> selectedDates = this.calendarView.getSelectedDates();
        // Assumes at least two selected dates, as isSelectionValid checks. The first and last
        // entries become start and end.
        return new SelectedRange(LocalDate.fromDateFields(selectedDates.get(0)), LocalDate.fromDateFields(selectedDates.get(selectedDates.size() - 1)));
    }

    private String formatNights(Date checkIn, Date checkOut) {
        // Example: three days between the dates yields "3 " plus the plural string. Only exactly 1
        // takes the singular, so 0 also gets the plural.
        int daysBetweenDates = DateUtils.daysBetweenDates(checkIn, checkOut);
        String countText = String.valueOf(daysBetweenDates) + " ";
        if (daysBetweenDates == 1) {
            return countText + ChoiceData.getInstance().getString(StringResources.night);
        }
        return countText + ChoiceData.getInstance().getString(StringResources.nights);
    }
}
