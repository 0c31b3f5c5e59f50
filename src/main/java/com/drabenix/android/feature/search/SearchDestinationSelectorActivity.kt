/*
 * Hosts a Compose destination-search screen and turns each of its three selection callbacks into a
 * result. A typed or suggested destination goes back to the launching activity as result extras.
 * Picking a favourite or previously booked hotel instead stores a new Reservation in the shared
 * ChoiceData instance, opens the property screen and returns a cancelled result. Every path ends
 * with finish().
 */
package com.drabenix.android.feature.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import base.BaseActivity
import chi.feature.poi.model.POI
import chi.feature.poi.model.searchText
import chi.mobile.app.bridge.feature.property.PropertyScreenBridgeActivity
import com.drabenix.android.application.ChoiceData
import com.drabenix.android.feature.search.ui.SearchDestinationScreen
import com.drabenix.android.feature.search.viewmodel.SearchResultMapper
import com.drabenix.android.model.HotelInfo
import com.drabenix.android.model.Reservation
import com.drabenix.android.model.setToQuery
import com.drabenix.androiddata.service.webapi.model.ReservationSummary
import theme.AppTheme
import util.HotelUtil
import util.KeyboardUtil

class SearchDestinationSelectorActivity : BaseActivity() {

    companion object

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                SearchDestinationScreen(
                    onBackPressedDispatcher::onBackPressed,
                    ::onDestinationSelected,
                    ::onFavoriteHotelSelected,
                    ::onPreviouslyBookedHotelSelected
                )
            }
        }
    }

    /**
     * The returned query prefers the chosen result's search text. It falls back to the raw query
     * when there is no result or that text is null: for query "par" and a result whose search text
     * is "Paris", "Paris" is returned.
     */
    private fun onDestinationSelected(query: String, result: POI?) {
        val output: Intent = Intent()
        val queryToReturn: String = if (result == null) query else result.searchText() ?: query
        // True only when a result exists and its search text differs from what was typed, so
        // typing "Paris" and choosing a result with the same text counts as not selected.
        val userSelectedSuggestion = result != null &&
                result.searchText() != query
        output.putExtra("com.drabenix.android.intent.extra.OUTPUT_SEARCH_QUERY", queryToReturn)
        if (result != null) {
            output.putExtra("com.drabenix.android.intent.extra.OUTPUT_SELECTED_RESULT", SearchResultMapper.fromPoi(result))
        }
        // The raw typed text is always sent, even when a suggestion replaced it in the query
        // extra.
        output.putExtra("com.drabenix.android.intent.extra.OUTPUT_SEARCH_USER_POI", query)
        output.putExtra(
            "com.drabenix.android.intent.extra.OUTPUT_SEARCH_USER_SELECTED",
            userSelectedSuggestion
        )
        // -1 is the value of Activity.RESULT_OK, so the caller reads the extras set above.
        setResult(-1, output)
        finish()
    }

    private fun onFavoriteHotelSelected(hotel: HotelInfo) {
        // The reservation is queried by the hotel's location and pinned to its code, then stored
        // in the shared ChoiceData instance before the property screen is started.
        val reservation = Reservation().setToQuery(HotelUtil.getHotelLocation(hotel, true)).apply { propertyCode = hotel.code }
        ChoiceData.instance.setReservation(reservation)
        val intent = createPropertyIntent(hotel.code, hotel.name, bookAgain = false, showSearch = true)
        startActivity(intent)
        // Cancelled rather than OK, so the launching activity receives no search extras from this
        // path.
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    private fun onPreviouslyBookedHotelSelected(reservation: ReservationSummary) {
        // Unlike the favourite path, the query here is the hotel id itself rather than a derived
        // location.
        val newReservation = Reservation().setToQuery(reservation.hotelId).apply { propertyCode = reservation.hotelId }

        ChoiceData.instance.setReservation(newReservation)

        // This is the only path that passes bookAgain as true.
        val intent = createPropertyIntent(reservation.hotelId, reservation.hotelName, bookAgain = true, showSearch = true)
        startActivity(intent)
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    private fun createPropertyIntent(hotelCode: String, hotelName: String, bookAgain: Boolean?, showSearch: Boolean?): Intent {
        return Intent(this, PropertyScreenBridgeActivity::class.java)
            .putExtra("chi.mobile.app.intent.extra.EXTRA_HOTEL_ID", hotelCode)
            .putExtra("chi.mobile.app.intent.extra.EXTRA_BOOK_AGAIN", bookAgain)
            .putExtra("chi.mobile.app.intent.extra.EXTRA_SHOW_SEARCH", showSearch)
    }

    override fun onPause() {
        // The keyboard is hidden only when the activity is leaving for good, not on a temporary
        // pause.
        if (isFinishing) {
            KeyboardUtil.hideKeyboard(this, window.decorView)
        }
        super.onPause()
    }
}
