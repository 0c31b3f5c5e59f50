/*
 * Lets the user pick a check-in and check-out range on a calendar and returns both dates to the
 * calling activity as ISO date strings. readExtras seeds the dates from the intent, and onCreate
 * wires listeners into the CalendarView. Those listeners keep checkInDate, checkOutDate and the
 * done item's enabled state in step with the selection. When a rate code is passed and the
 * Firebase utility reports disabled, an extra filter and listeners limit selection to dates at
 * most 100 days from today. A restricted pick then opens either a sign-in prompt or a max-stay
 * notice, depending on sign-in state.
 */
package com.drabenix.android.feature.search.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Pair;

import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.feature.common.ui.view.CalendarView;
import com.drabenix.android.util.firebase.FirebaseUtil;
import com.drabenix.androidcommon.util.StringUtil;
import com.google.android.material.datepicker.MaterialDatePicker;

import di.ServiceLocator;

import resources.LayoutIds;
import resources.MenuIds;
import resources.SearchExtras;
import resources.StringIds;
import resources.ViewIds;

import java.util.Date;
import java.util.List;

import org.joda.time.Days;
import org.joda.time.LocalDate;

import base.BaseActivity;

import signin.SignInFlow;
import analytics.Analytics;

public class SearchDatesSelectorActivity extends BaseActivity {

    private CalendarView calendarView;
    private MenuItem doneMenuItem;

    /**
     * The current range, shared by every listener; checkOutDate is null while only a check-in date
     * is selected, and the done item stays disabled in that state.
     */
    private LocalDate checkInDate;
    private LocalDate checkOutDate;

    /**
     * Rate code from the intent; a non-empty value turns on the restricted-range setup in onCreate
     * and the calendar resets in the selection listener and onVisibilityChanged.
     */
    private String rateCode;

    private class DateSelectionListener implements CalendarView.DateSelectionListener {
        @Override
        public void onDateSelected(CalendarView calendarView, Date date) {
            // The first selected date becomes check-in and the last becomes check-out, so a
            // four-day selection yields the first and fourth days; an empty list leaves both dates
            // and the done item unchanged.
            final List<Date> selectedDates = calendarView.getSelectedDates();
            if (selectedDates.size() == 1) {
                checkInDate = LocalDate.fromDateFields(selectedDates.get(0));
                checkOutDate = null;
                doneMenuItem.setEnabled(false);
            } else if (selectedDates.size() > 1) {
                checkInDate = LocalDate.fromDateFields(selectedDates.get(0));
                checkOutDate = LocalDate.fromDateFields(selectedDates.get(selectedDates.size() - 1));
                doneMenuItem.setEnabled(true);
            }
            // With a rate code set, the calendar is reset after every selection, while the fields
            // keep the dates just stored.
            if (StringUtil.isNotEmpty(rateCode)) {
                calendarView.reset();
            }
        }
    }

    private class ShowDateInputListener implements CalendarView.ShowDateInputListener {
        @Override
        public void showInput(MaterialDatePicker<Pair<Long, Long>> datePicker) {
            // The picker's own toString serves as the fragment tag.
            datePicker.show(getSupportFragmentManager(), datePicker.toString());
        }

        @Override
        public void onRangeChanged(LocalDate checkIn, LocalDate checkOut) {
            checkInDate = checkIn;
            checkOutDate = checkOut;
        }
    }

    /**
     * Attached only when a rate code is set and the Firebase utility is disabled, so the rate-code
     * check passes whenever this listener runs.
     */
    private class InvalidDateListener implements CalendarView.InvalidDateListener {
        @Override
        public boolean onInvalidDate(CalendarView calendarView, Date date) {
            // Show dialog if a restricted date is selected.
            if (StringUtil.isNotEmpty(rateCode)) {
                showRestrictionDialog();
                // If we've encountered an invalid date, we want to ignore it
                return true;
            }
            return false;
        }
    }

    /**
     * Returns true in two cases and false otherwise: a tap on the current check-in while no
     * check-out exists, which would make a zero-night stay, and a tap past the 100-day limit once
     * a full range exists, which also opens the restriction dialog.
     */
    private class CellClickListener implements CalendarView.CellClickListener {

        @Override
        public boolean onCellClick(CalendarView calendarView, Date date) {
            LocalDate clickedDate = LocalDate.fromDateFields(date);

            // If the selected date is the check-in date and a check-out
            // date has not been selected, then the user cannot pick the
            // same date to check out.
            if (checkInDate != null) {
                if (checkInDate.equals(clickedDate) && checkOutDate == null) {
                    return true;
                }
            }

            // A date beyond the allowed range with a check-out date already
            // picked shows the restriction dialog instead of being selected.
            if (!isWithinRange(date) && checkOutDate != null) {
                showRestrictionDialog();
                return true;
            }

            return false;
        }
    }

    private void showMaxStayDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(StringIds.search_dates_result_title);
        // The 100 filled into the message matches the day limit applied by isWithinRange.
        builder.setMessage(getString(StringIds.search_dates_result_message, String.valueOf(100)));
        builder.setPositiveButton(StringIds.ok_button, null);
        builder.show();
    }

    private void showSignInDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(StringIds.sign_in_required);
        builder.setMessage(StringIds.search_dates_sign_in_message);
        builder.setPositiveButton(StringIds.sign_in, (dialog, which) -> {
            Analytics.trackEvent("SignInBTN");
            // Request code 13 is passed to the sign-in flow, which is shown as a fragment on this
            // activity's manager.
            new SignInFlow.Builder()
                    .setRequestCode(13)
                    .show(getSupportFragmentManager());
        });
        builder.setNegativeButton(StringIds.cancel, null);
        builder.show();
    }

    /**
     * Signed-in users get the max-stay notice; everyone else is asked to sign in.
     */
    private void showRestrictionDialog() {
        ChoiceData choiceData = ChoiceData.getInstance();
        if (choiceData.isSignedIn()) {
            showMaxStayDialog();
        } else {
            showSignInDialog();
        }
    }

    /**
     * Normalizes the incoming dates. A check-in before today moves to today. A check-out on or
     * before check-in becomes the day after check-in, so two equal extras give a one-night stay.
     * Missing extras default to today and tomorrow. LocalDate.parse reads the same ISO form that
     * onOptionsItemSelected writes, and throws on a malformed string.
     */
    private void readExtras(final Intent intent) {
        if (intent.hasExtra(SearchExtras.CHECK_IN)) {
            checkInDate = LocalDate.parse(intent.getStringExtra(SearchExtras.CHECK_IN));
            if (checkInDate.isBefore(LocalDate.now())) {
                checkInDate = LocalDate.now();
            }
        } else {
            checkInDate = LocalDate.now();
        }

        if (intent.hasExtra(SearchExtras.CHECK_OUT)) {
            checkOutDate = LocalDate.parse(intent.getStringExtra(SearchExtras.CHECK_OUT));
            if (checkOutDate.isBefore(checkInDate) || checkOutDate.equals(checkInDate)) {
                checkOutDate = checkInDate.plusDays(1);
            }
        } else {
            checkOutDate = checkInDate.plusDays(1);
        }

        rateCode = intent.getStringExtra(SearchExtras.RATE_CODE);
    }

    /**
     * Counts whole days from today to the date: today gives 0, 100 days ahead still passes and 101
     * does not. Past dates give negative counts and also pass.
     */
    private static boolean isWithinRange(Date date) {
        final LocalDate todaysDate = LocalDate.now();
        final LocalDate selectedDate = LocalDate.fromDateFields(date);
        final Days days = Days.daysBetween(todaysDate, selectedDate);
        return days.getDays() <= 100;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activity_search_dates_selector);

        // Setup toolbar
        initToolbar();
        setTitle(getString(StringIds.search_dates_title));

        // Read any extras passed to the activity
        readExtras(getIntent());

        // Setup initial state
        final LocalDate startDate = LocalDate.now();
        // The calendar spans 50 weeks (350 days) from today; in a restricted search, the 100-day
        // filter narrows what can be picked within that span.
        final LocalDate endDate = LocalDate.now().plusWeeks(50);

        calendarView = findViewById(ViewIds.calendar_view);
        calendarView.setDateSelectedListener(new DateSelectionListener());
        calendarView.setOnShowDateInputListener(new ShowDateInputListener());

        FirebaseUtil firebaseUtil = ServiceLocator.get(FirebaseUtil.class);
        // The restriction listeners and the selectable filter are attached only for a rate-code
        // search with the Firebase utility disabled.
        if (StringUtil.isNotEmpty(rateCode) && !firebaseUtil.isEnabled()) {
            calendarView.setOnInvalidDateSelectedListener(new InvalidDateListener());
            calendarView.setOnCellClickedListener(new CellClickListener());
            calendarView.setDateSelectableFilter(new DateSelectableFilter());
        }
        // Runs after readExtras and after every listener is set, so the calendar opens on the
        // normalized range.
        calendarView.setSelectableRange(startDate, endDate, checkInDate, checkOutDate);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(MenuIds.menu_search_dates, menu);
        // Kept so the selection listener can toggle it and onOptionsItemSelected can match the
        // tapped item by identity.
        doneMenuItem = menu.findItem(ViewIds.action_done);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item == doneMenuItem) {
            final Intent intent = new Intent();
            // Written with LocalDate.toString under the same extra keys readExtras reads, so a
            // caller can pass the result straight back in.
            intent.putExtra(SearchExtras.CHECK_IN, checkInDate.toString());
            intent.putExtra(SearchExtras.CHECK_OUT, checkOutDate.toString());
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        // Only ever disables done, whenever the menu is prepared while either date is missing;
        // enabling happens in the selection listener.
        if (checkInDate == null || checkOutDate == null) {
            doneMenuItem.setEnabled(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onVisibilityChanged(boolean visible, boolean sticky) {
        super.onVisibilityChanged(visible, sticky);
        // On every visibility callback during a rate-code search, the calendar is reset.
        if (StringUtil.isNotEmpty(rateCode)) {
            calendarView.reset();
        }
    }

    /**
     * Limits selectable dates to those isWithinRange accepts, that is, no more than 100 days after
     * today.
     */
    private static class DateSelectableFilter implements CalendarView.DateSelectableFilter {
        @Override
        public boolean isSelectable(CalendarView calendarView, Date date) {
            return isWithinRange(date);
        }
    }
}
