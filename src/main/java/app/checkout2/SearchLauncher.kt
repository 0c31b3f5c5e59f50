package app.checkout2

import android.content.Context
import android.content.Intent
import chi.mobile.app.bridge.feature.search.results.SearchResultsBridgeActivity
import com.drabenix.android.application.ChoiceData
import com.drabenix.android.model.Reservation
import com.drabenix.android.prefs.SearchPreferences
import com.drabenix.android.util.firebase.FirebaseUtil
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Launcher helper for search results.
 */
object SearchLauncher : KoinComponent {
    /**
     * Launches the search results.
     * @param context The context to launch from
     * @param reservation The reservation with search criteria
     */
    @JvmStatic
    fun launchSearch(context: Context, reservation: Reservation, isShortcutSearch: Boolean) {
        launchSearchResults(context, reservation, isShortcutSearch, false)
    }

    /**
     * Stores the reservation and launches search results.
     */
    @JvmStatic
    fun launchSearchResults(context: Context, reservation: Reservation, isShortcutSearch: Boolean, shouldOpenModify: Boolean) {
        ChoiceData.instance.setReservation(reservation)

        // Carry the reservation's search radius into the distance preference
        // unless the search widget redesign is active.
        val firebaseUtil = get<FirebaseUtil>()
        if (!firebaseUtil.isSearchWidgetRedesignActive()) {
            val searchPrefs = SearchPreferences(context)
            if (reservation.searchRadius > 25) {
                searchPrefs.distance = reservation.searchRadius
            } else {
                searchPrefs.resetDistance()
            }
        }

        val intent = Intent(context, SearchResultsBridgeActivity::class.java)
        context.startActivity(intent)
    }

}
