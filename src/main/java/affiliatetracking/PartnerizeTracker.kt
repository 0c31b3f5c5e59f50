package affiliatetracking

import com.drabenix.android.prefs.SearchPreferences
import com.drabenix.androiddata.service.webapi.model.request.CheckoutCriteria

/**
 * Partnerize attribution of a booking: the click reference of the link the guest arrived by,
 * as TrackingLinkHandler stored it in [SearchPreferences].
 */
object PartnerizeTracker {
    /** Without a stored click reference the criteria are left as they are. */
    fun applyTracking(criteria: CheckoutCriteria, searchPreferences: SearchPreferences) {
        val clickRef = searchPreferences.getPartnerizeTrackingData()?.trackingData?.clickRef
        if (!clickRef.isNullOrBlank()) {
            criteria.partnerizeClickRef = clickRef
        }
    }
}
