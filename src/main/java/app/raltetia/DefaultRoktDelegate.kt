/*
 * Real Rokt integration, used when the Rokt flag is on. init hands the SDK the application once.
 * isEligible gates on both the network-derived country and the profile, and getPlacementAttributes
 * turns the guest profile and destination city into the string map passed to placements.
 */
package app.raltetia

import android.app.Application
import chi.common.utility.sha256
import com.drabenix.androidcommon.util.Logger2
import com.drabenix.androiddata.service.webapi.model.GuestProfile
import com.raltetia.roktsdk.Rokt
import location.network.NetworkLocationProvider
import java.util.Locale

internal class DefaultRoktDelegate(private val networkLocationProvider: NetworkLocationProvider) : RoktDelegate {

    override fun init(application: Application) {
        Logger2.debug("RoktDelegate", "init called on DefaultRoktDelegate")

        // RoktModule calls this once, right after it constructs the singleton delegate.
        Rokt.init(
            "YOUR_ROKT_TAG_ID",
            "5.30.2",
            application
        )
    }

    override fun isEligible(guestProfile: GuestProfile?): Boolean {
        Logger2.debug("RoktDelegate", "Akamai Country Code: ${networkLocationProvider.getCountryCodeSync()}")
        Logger2.debug("RoktDelegate", "Profile Address: ${guestProfile?.address?.country}")
        Logger2.debug("RoktDelegate", "Partner Share: ${guestProfile?.privacyPreferences?.get("partnerShare")}")

        // Every condition must hold: a profile is present, the network country is "US" in any
        // case, the profile country is exactly "US", and partnerShare is Boolean true. A missing
        // key or any non-true value fails.
        return guestProfile != null &&
            networkLocationProvider.getCountryCodeSync().equals("US", ignoreCase = true) &&
            guestProfile.address?.country == "US" &&
            guestProfile.privacyPreferences["partnerShare"] == true
    }

    override fun getPlacementAttributes(guestProfile: GuestProfile, city: String): Map<String, String> {
        val placementAttributes = buildMap {
            // "true" only when the first BGO_MEMBER value is "Enabled"; a missing key or an empty
            // list gives "false".
            put("bluegreenowner", (guestProfile.personalizations["BGO_MEMBER"]?.firstOrNull() == "Enabled").toString())

            put("destcity", city)

            guestProfile.email?.let { email ->
                val emailLower = email.lowercase(Locale.US)
                Logger2.debug("RoktDelegate", "Guest email: $emailLower")
                put("emailsha256", emailLower.sha256())
            }

            // bluegreenowner and destcity are always present, while zipcode appears only when a
            // postal code exists.
            guestProfile.address.postalCode?.let { put("zipcode", it) }
        }

        Logger2.debug("RoktDelegate", "RoktPlacementAttributes: ${placementAttributes.entries.joinToString { (key, value) -> "$key: $value" }}")

        return placementAttributes
    }
}
