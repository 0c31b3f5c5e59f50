/*
 * Lets the user choose a check-in and check-out range on a calendar inside the edit dialog,
 * starting from the RoomStayCriteria given to newInstance. onViewCreated builds the weekday header
 * and sets up the picker in range mode over 50 weeks from today, with the criteria's dates
 * preselected. It then wires two listeners: DateSelectionListener follows taps on the calendar,
 * and RangeSelectionListener applies a range chosen through DateRangeController. Both refresh the
 * nights and date-range labels and enable the confirm item once a full range exists. onCheckout
 * later copies the picker's first and last selected dates into the checkout criteria.
 */
package app.reservation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.feature.common.ui.view.DateRangeController;
import com.drabenix.android.ui.util.FragmentUtils;
import com.drabenix.androidcommon.util.DateUtils;
import com.drabenix.androidcommon.util.ViewUtils;
import com.drabenix.androiddata.service.webapi.model.request.CheckoutCriteria;
import com.drabenix.androiddata.service.webapi.model.request.RoomStayCriteria;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.squareup.timessquare.CalendarPickerView;
import com.squareup.timessquare.CalendarRowView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.joda.time.LocalDate;

import app.resid.LayoutIds;
import app.resid.StringResources;
import app.resid.ViewIds;

public class DatesEditFragment extends BaseEditFragment {

    /**
     * The same key is used for the argument bundle and the saved-state bundle, so onCreate can
     * read the criteria from whichever one applies.
     */
    private static final String ARGS_CRITERIA = "room_stay_criteria";

    private CalendarPickerView calendarPicker;
    private TextView checkInText;
    private TextView checkOutText;

    private RoomStayCriteria criteria;

    /**
     * Counts taps within the current range selection: 0 means no range has been started, and 1
     * means a check-in was tapped and a check-out is awaited. It is reset to 0 when a range
     * completes or the picker is re-initialised.
     */
    private int selectionCount;
    /**
     * Holds the previous tap, which the second tap is compared against; the first tap of every
     * range sets it before any comparison reads it.
     */
    private Date lastSelectedDate = null;

    /**
     * The selectable window; set in onViewCreated and reused by RangeSelectionListener when it
     * re-initialises the picker.
     */
    private LocalDate startDate = null;
    private LocalDate endDate = null;


    public static DatesEditFragment newInstance(RoomStayCriteria criteria) {
        Bundle args = new Bundle();
        args.putParcelable(ARGS_CRITERIA, criteria);

        DatesEditFragment instance = new DatesEditFragment();
        instance.setArguments(args);
        return instance;
    }


    /**
     * Adds the day count from DateUtils and a singular or plural word. For example, the 10th to
     * the 13th gives "3 " followed by the plural word, and a gap of exactly 1 takes the singular.
     */
    private String buildNightsText(Date checkIn, Date checkOut) {
        int nights = DateUtils.daysBetweenDates(checkIn, checkOut);
        String dateText = nights + " ";
        if (nights == 1) {
            dateText += ChoiceData.getInstance2().getString(StringResources.night);
        } else {
            dateText += ChoiceData.getInstance2().getString(StringResources.nights);
        }

        return dateText;
    }


    private void logScreen() {
        trackEvent("Modify Reservation - Dates");
    }

    @Override
    public void onCheckout(CheckoutCriteria criteria) {
        // The first and last entries of the picker's selection become check-in and check-out, so
        // the selection must not be empty here.
        List<Date> dates = calendarPicker.getSelectedDates();

        criteria.getRoomStay().setCheckInDate(LocalDate.fromDateFields(dates.get(0)));
        criteria.getRoomStay().setCheckOutDate(LocalDate.fromDateFields(dates.get(dates.size() - 1)));

    }

    @Override
    public CharSequence getTitleText() {
        return getString(StringResources.edit_dates_title);
    }

    @Override
    public void submitIfValid() {
        // Unlike the base version, an invalid range shows a short toast instead of doing nothing.
        if (!isInputValid()) {
            Toast.makeText(getContext(), "Invalid dates selected", Toast.LENGTH_SHORT).show();
            return;
        }

        notifyConfirmed();
    }

    @Override
    public View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.edit_dates, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = FragmentUtils.getArgumentsOrEmpty(this);

        // After recreation the criteria come from saved state, which onSaveInstanceState fills; on
        // a fresh start they come from the arguments.
        if(savedInstanceState == null) {
            criteria = args.getParcelable(ARGS_CRITERIA);
        } else {
            criteria = savedInstanceState.getParcelable(ARGS_CRITERIA);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(ARGS_CRITERIA, criteria);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        // The window runs from today to 50 weeks ahead; init receives endDate plus one day, so the
        // picker's upper bound lies one day past endDate.
        startDate = LocalDate.now();
        endDate = LocalDate.now().plusWeeks(50);


        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        CalendarRowView headerRow = ViewUtils.findView(v, ViewIds.calendar_header);
        int firstDayOfWeek = calendar.getFirstDayOfWeek();
        DateFormat format = new SimpleDateFormat("EEEEE", Locale.getDefault());
        // Calendar is lenient, so firstDayOfWeek + i past SATURDAY rolls into the next week; with
        // Monday (2) first, i = 6 gives 8, which becomes Sunday. "EEEEE" yields the narrow day
        // name, and the header row needs at least 7 child TextViews.
        for (int i = 0; i < 7; i++) {
            calendar.set(Calendar.DAY_OF_WEEK, firstDayOfWeek + i);
            TextView textView = (TextView) headerRow.getChildAt(i);
            textView.setText(format.format(calendar.getTime()));
        }
        headerRow.setIsHeaderRow(true);

        calendarPicker = ViewUtils.findView(v, ViewIds.calendar_picker);
        // Both dates must be present in the criteria, since both are preselected and used for the
        // labels.
        LocalDate checkInDate = criteria.getCheckInDate();
        LocalDate checkOutDate = criteria.getCheckOutDate();
        List<Date> dates = new ArrayList<>(2);
        dates.add(checkInDate.toDate());
        dates.add(checkOutDate.toDate());

        // Resets the tap counter so the next tap starts a new range over the preselected one.
        selectionCount = 0;
        calendarPicker.init(startDate.toDate(), endDate.plusDays(1).toDate())
                .inMode(CalendarPickerView.SelectionMode.RANGE)
                .withSelectedDates(dates);

        checkInText = ViewUtils.findView(v, ViewIds.check_in_text);
        // checkInText carries the nights count, and checkOutText carries the formatted date range.
        checkInText.setText(buildNightsText(checkInDate.toDate(), checkOutDate.toDate()));

        checkOutText = ViewUtils.findView(v, ViewIds.check_out_text);
        checkOutText.setText(DateUtils.formatDateRange(checkInDate.toDate(), checkOutDate.toDate()));

        calendarPicker.setOnDateSelectedListener(new DateSelectionListener());

        ImageButton calendarImage = ViewUtils.findView(v, ViewIds.calendar_button);
        DateRangeController rangeController = new DateRangeController(calendarPicker);
        rangeController.setRangeListener(new RangeSelectionListener());
        // The controller works on the same window as the picker, so a range it reports falls
        // inside the dates the picker can show.
        rangeController.attach(startDate, endDate, calendarImage);

        logScreen();
    }

    @Override
    public boolean isInputValid() {
        List<Date> selectedDates = calendarPicker.getSelectedDates();
        // A single tapped date gives one selected date and fails; a complete range gives two or
        // more.
        return selectedDates != null && (selectedDates.size() >= 2);
    }

    /**
     * Applies a whole range at once by re-initialising the picker with it, resetting the tap
     * counter, refreshing both labels and enabling confirm.
     */
    private class RangeSelectionListener implements DateRangeController.RangeSelectionListener {
        @Override
        public void onRangeSelected(LocalDate checkIn, LocalDate checkOut) {
            List<Date> dates = new ArrayList<>(2);
            dates.add(checkIn.toDate());
            dates.add(checkOut.toDate());

            selectionCount = 0;
            calendarPicker.init(startDate.toDate(), endDate.plusDays(1).toDate())
                    .inMode(CalendarPickerView.SelectionMode.RANGE)
                    .withSelectedDates(dates);

            checkInText.setText(buildNightsText(checkIn.toDate(), checkOut.toDate()));
            checkOutText.setText(DateUtils.formatDateRange(DateUtils.startOfDay(checkIn.toDate()), checkOut.toDate()));

            enableConfirmItem();
        }

        @Override
        public void onShowPicker(MaterialDatePicker<Pair<Long, Long>> dialog) {
            // Shows the picker as a child of this fragment, using the dialog's toString() as the
            // tag.
            dialog.show(getChildFragmentManager(), dialog.toString());
        }
    }

    private class DateSelectionListener implements CalendarPickerView.OnDateSelectedListener {

        @Override
        public void onDateSelected(Date date) {

            selectionCount++;

            // The first tap begins a range: the labels prompt for a check-out and show a one-sided
            // range.
            if (selectionCount == 1) {
                checkInText.setText(ChoiceData.getInstance2().getString(StringResources.select_check_out_date));
                checkOutText.setText(DateUtils.formatDateRange(date, null));

            } else if (selectionCount == 2) {

                // If the second tap is earlier than the first, it becomes the new check-in and the
                // counter drops back to 1. For example, tapping the 10th and then the 8th leaves
                // the 8th waiting for a check-out.
                if (DateUtils.startOfDay(lastSelectedDate).compareTo(DateUtils.startOfDay(date)) > 0) {

                    checkOutText.setText(DateUtils.formatDateRange(date, null));
                    checkInText.setText(ChoiceData.getInstance2().getString(StringResources.select_check_out_date));

                    selectionCount = 1;
                } else if (DateUtils.startOfDay(lastSelectedDate).compareTo(DateUtils.startOfDay(date)) == 0 ) {
                    checkInText.setText(ChoiceData.getInstance2().getString(StringResources.select_check_out_date));
                    selectionCount = 1;
                    calendarPicker.selectDate(date);

                } else {
                    // A later second tap completes the range. For example, the 10th then the 13th
                    // shows "3" nights, enables confirm and resets the counter to 0.
                    enableConfirmItem();

                    checkInText.setText(buildNightsText(lastSelectedDate, date));
                    checkOutText.setText(DateUtils.formatDateRange(DateUtils.startOfDay(lastSelectedDate), date));
                    selectionCount = 0;
                }
            }

            // Runs for every tap, including the ones that restart the range, so the next
            // comparison uses the latest tap.
            lastSelectedDate = date;

        }

        @Override
        public void onDateUnselected(Date date) {
            // A tap on a selected date comes back through onDateSelected, which restarts the range.
        }

    }
}
