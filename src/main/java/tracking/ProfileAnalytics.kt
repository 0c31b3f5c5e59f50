package tracking

import com.drabenix.androiddata.service.webapi.model.response.GuestProfileServiceResponse

/**
 * Analytics of the signed-in member's profile, sent through [AnalyticsSender] like the legacy
 * screens' events.
 */
object ProfileAnalytics {

    /**
     * Sends the profile-load event after a sign-in: the member's loyalty account number and the
     * analytics user id ([currentUserId]) the profile was loaded for.
     */
    @JvmStatic
    fun trackProfileLoaded(response: GuestProfileServiceResponse, currentUserId: String?) {
        val params = HashMap<String, String>()
        response.guestProfile?.loyaltyAccountNumber?.let { params["LoyaltyAccountNumber"] = it }
        currentUserId?.let { params["UserId"] = it }
        AnalyticsSender.send("Profile Loaded", params)
    }
}
