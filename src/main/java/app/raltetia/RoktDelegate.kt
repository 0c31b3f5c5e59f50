/*
 * Contract for Rokt setup, guest eligibility and placement attributes; only isEligible accepts a
 * missing profile.
 */
package app.raltetia

import android.app.Application
import com.drabenix.androiddata.service.webapi.model.GuestProfile

interface RoktDelegate {
    fun init(application: Application)

    fun isEligible(guestProfile: GuestProfile?): Boolean

    fun getPlacementAttributes(guestProfile: GuestProfile, city: String): Map<String, String>
}
