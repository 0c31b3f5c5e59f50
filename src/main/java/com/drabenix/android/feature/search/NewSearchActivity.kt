/*
 * Hosts the Compose search screen and connects it to a Koin-injected view model, a Material
 * date-range picker and the activity's exit path. The search configuration from the intent sets
 * two things: the view model's injection parameters and the `state` mode, which decides whether
 * search history is shown. Dates picked in the dialog reach the screen only as a `DatesSelected`
 * event sent to the view model. A chosen reservation goes back to the caller as an activity
 * result, or opens the results screen when nothing is waiting for a result.
 */
package com.drabenix.android.feature.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.core.util.Pair
import base.BaseActivity
import com.drabenix.android.feature.search.ui.SearchHistoryType
import com.drabenix.android.feature.search.ui.SearchScreen
import com.drabenix.android.feature.search.ui.rememberSearchHistoryState
import com.drabenix.android.feature.search.viewmodel.SearchEvent
import com.drabenix.android.feature.search.viewmodel.SearchViewModel
import com.drabenix.android.model.Reservation
import com.drabenix.androidcommon.util.toCheckOutDate
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import common.R
import java.util.Date
import navigation.SearchResultsNavigator
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.koin.android.ext.android.inject
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import searchconfig.SearchConfiguration
import searchconfig.SearchMode

class NewSearchActivity : BaseActivity() {
    /**
     * Injection is lazy, so `createSearchParams` reads the intent only on first access, which
     * happens inside `setContent` after the activity exists.
     */
    private val viewModel: SearchViewModel by inject { createSearchParams() }

    /**
     * Assigned in `onCreate` before `setContent`; reading it earlier throws because it is
     * lateinit.
     */
    lateinit var state: SearchMode

    /**
     * A non-null `callingActivity` means the activity was started for a result, so the
     * reservation, pets flag and `showSearch` go back as RESULT_OK extras; otherwise the results
     * screen is opened directly.
     */
    fun returnReservation(reservation: Reservation, travelingWithPets: Boolean, showSearch: Boolean, searchFiltersChanged: Boolean) {
        if (callingActivity != null) {
            val data = Intent()
            data.putExtra("reservationDTO", reservation)
            data.putExtra("showSearch", showSearch)
            data.putExtra("chi.mobile.app.intent.extra.EXTRA_TRAVELING_WITH_PETS",travelingWithPets)
            setResult(Activity.RESULT_OK, data)
        } else {
            SearchResultsNavigator.open(this, reservation, false)
        }
        androidx.core.app.a_2.q(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) = super.onCreate(savedInstanceState).also {
        val config = intent.getParcelableExtra<SearchConfiguration>("searchConfiguration")
        // A missing configuration or a null mode both fall back to BASE, the only mode that gets
        // the `Base` history type.
        state = config?.mode ?: SearchMode.BASE
        setContent {
            SearchScreen(
                viewModel = viewModel,
                searchHistoryState = rememberSearchHistoryState(if (state == SearchMode.BASE) SearchHistoryType.Base else null),
                goBack = { navigateBack() },
                goToDatePicker = {
                    checkInDate, checkOutDate -> showDatePicker(checkInDate, checkOutDate)
                },
                returnReservation = {
                        reservation, travelingWithPets, showSearch, searchFiltersChanged ->
                    returnReservation(reservation, travelingWithPets, showSearch, searchFiltersChanged)
                }
            )
        }
    }

    /**
     * The picker works in epoch milliseconds, so each date is taken at midnight UTC. With check-in
     * on day D and no check-out, the preselected range is D to D+1, both at 00:00 UTC.
     */
    private fun showDatePicker(checkInDate: LocalDate, checkOutDate: LocalDate?) {
        val selected = if (checkOutDate != null) {
            //Preselect the previously chosen dates
            Pair(checkInDate.toDateTime(LocalTime.MIDNIGHT, DateTimeZone.UTC).toDate().time,
                checkOutDate.toDateTime(LocalTime.MIDNIGHT, DateTimeZone.UTC).toDate().time)
        } else {
            //Checkout date = Checkin + one day
            Pair(checkInDate.toDateTime(LocalTime.MIDNIGHT, DateTimeZone.UTC).toDate().time,
                checkInDate.plusDays(1).toDateTime(LocalTime.MIDNIGHT, DateTimeZone.UTC).toDate().time)
        }
        val builder = MaterialDatePicker.Builder.dateRangePicker()
            .apply {
                setInputMode(MaterialDatePicker.INPUT_MODE_TEXT)
                setTheme(R.style.DatePickerTheme)
                setTitleText(getString(R.string.select_dates))
                // "Today" is the device's local date, moved to midnight UTC. Selectable days run
                // from today up to, but not including, today plus 50 weeks (350 days).
                setCalendarConstraints(
                    CalendarConstraints.Builder()
                        .setValidator(
                            CompositeDateValidator.allOf(listOf(
                                DateValidatorPointForward.from(LocalDate.fromDateFields(Date()).toDateTime(LocalTime.MIDNIGHT, DateTimeZone.UTC).toDate().time),
                                DateValidatorPointBackward.before(LocalDate.fromDateFields(Date()).plusWeeks(50).toDateTime(LocalTime.MIDNIGHT, DateTimeZone.UTC).toDate().time))
                            )
                        )
                        .build()
                )
                setSelection(selected)
            }
        val picker = builder.build()
            .apply {
                // If the selection or either of its ends is null, the click is ignored and no
                // event is sent.
                addOnPositiveButtonClickListener { pref: Pair<Long,Long>? ->
                    val start = pref?.first ?: return@addOnPositiveButtonClickListener
                    val end = pref.second ?: return@addOnPositiveButtonClickListener
                    // Read back in UTC so the day matches the UTC-midnight values the picker
                    // returns.
                    val startDate = LocalDate(start, DateTimeZone.UTC)
                    // The check-out date is computed from both the start and end millis, not from
                    // `end` alone.
                    val endDate = start.toCheckOutDate(end)
                    viewModel.onEvent(SearchEvent.DatesSelected(startDate, endDate))
                }
            }
        // The picker is attached to the support fragment manager under the "DatePicker" tag.
        picker.show(
            supportFragmentManager,
            "DatePicker")
    }

    /**
     * The configuration, which may be null, is passed as the single injection parameter.
     */
    private fun createSearchParams(): ParametersHolder {
        return parametersOf(
            intent.getParcelableExtra<SearchConfiguration>("searchConfiguration"))
    }

    companion object
}
