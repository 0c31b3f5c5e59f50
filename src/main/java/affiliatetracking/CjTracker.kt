package affiliatetracking

import com.drabenix.android.prefs.SearchPreferences
import com.drabenix.androidcommon.util.Logger2
import com.drabenix.androiddata.service.webapi.model.request.CheckoutCriteria
import com.google.gson.Gson

/**
 * Commission Junction attribution of a booking: the tracking data stored in [SearchPreferences]
 * goes on the criteria as JSON.
 */
object CjTracker {
    /**
     * Without stored tracking data the criteria are left as they are; a serialization failure is
     * logged and the criteria stay without JSON.
     */
    fun applyTracking(criteria: CheckoutCriteria, searchPreferences: SearchPreferences) {
        val tracking = searchPreferences.getCommissionJunctionTracking() ?: return
        try {
            criteria.cjTrackingJson = Gson().toJson(tracking.trackingData)
        } catch (e: Exception) {
            Logger2.error("CjTracker", "Unable to convert cjTrackingData to json", e)
        }
    }
}
