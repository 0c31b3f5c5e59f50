/*
 * Decides whether analytics tracking may run for the device's network-derived country, and pushes
 * that result into Adobe's privacy status. Countries in acceptedTimestamps need an explicit
 * acceptance. Accepting stores an expiry (now plus that country's window) under a per-country
 * preference key, and tracking is allowed only until then. setAcceptedTracking writes or removes
 * that expiry, recomputes the status and posts a sticky EventBus message. All preference access
 * blocks the calling thread through runBlocking.
 */
package app.checkout2

import app.analytics2.Analytics
import app.analytics2.AnalyticsTracker
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.MobilePrivacyStatus
import com.drabenix.android.application.ChoiceData
import com.drabenix.androidcommon.util.ConfigConstants
import com.drabenix.androidcommon.util.EnvironmentUrls
import com.drabenix.androidcommon.util.Logger2
import java.net.HttpCookie
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import location.network.NetworkLocationProvider
import prefs.PreferenceStore

class TrackingConsentManager(
    private val preferences: PreferenceStore,
    private val networkLocationProvider: NetworkLocationProvider,
) : TrackingConsent {

    // Countries that require tracking acceptance, with how long an acceptance stays valid in milliseconds
    private val acceptedTimestamps: Map<String, Long> = mapOf("CA" to 31449600000L)

    private fun buildAcceptanceKey(country: String): String {
        return "$ACCEPTED_PREFERENCE.$country"
    }

    /**
     * A missing key yields 0, so for an unaccepted country the check now < 0 fails and tracking is
     * disallowed.
     */
    private fun getAcceptedTimeStamp(country: String): Long {
        return runBlocking { preferences.getLong(buildAcceptanceKey(country), 0) }
    }

    private fun logCaslAcceptance(country: String?, acceptedTracking: Boolean) {
        if (country.equals(COUNTRY_CASL_CANADA, ignoreCase = true) && acceptedTracking) {
            AnalyticsTracker.queueParam("Casl", "CASLaccept")
        }
    }

    /**
     * Sets acceptance for the user's current country.
     */
    override fun setAccepted(acceptedTracking: Boolean) {
        setAcceptedTracking(networkLocationProvider.getCountryCodeSync(), acceptedTracking)
    }

    override fun hasAcceptedTracking(): Boolean {
        // Reports whether the current country requires acceptance, not whether it was given; a
        // null country becomes "", which is never a key.
        return acceptedTimestamps.containsKey(networkLocationProvider.getCountryCodeSync().orEmpty())
    }

    /**
     * Tracking is allowed unless primary is enabled (config) and the current country requires an
     * acceptance that was not given or has expired.
     */
    override fun isTrackingAllowed(): Boolean {
        // With the primary config flag off, every country is allowed and no stored expiry is
        // consulted.
        if (ConfigConstants.isPrimaryEnabled()) {
            val currentCountry = networkLocationProvider.getCountryCodeSync()
            if (currentCountry != null && acceptedTimestamps.containsKey(currentCountry)) {
                // Example: accepting at time T stores T + 31449600000, so this returns true until
                // that instant and false afterwards.
                return System.currentTimeMillis() < getAcceptedTimeStamp(currentCountry)
            }
        }
        return true
    }

    override fun updatePrivacyStatus() {
        if (isTrackingAllowed()) {
            Logger2.debug("PrivacyStatus: OPT_IN")
            MobileCore.setPrivacyStatus(MobilePrivacyStatus.OPT_IN)
            // ChoiceData is handed to Analytics only on the opt-in path.
            Analytics.setChoiceData(ChoiceData.instance)
        } else {
            Logger2.debug("PrivacyStatus: OPT_UNKNOWN")
            MobileCore.setPrivacyStatus(MobilePrivacyStatus.UNKNOWN)
        }
    }

    fun setAcceptedTracking(country: String?, acceptedTracking: Boolean) {
        // A null country returns before any status update or event is posted.
        if (country == null) {
            return
        }

        // Save the acceptance timestamp and update analytics configuration
        if (acceptedTracking) {
            if (acceptedTimestamps.containsKey(country)) {
                val utcTime = System.currentTimeMillis() + acceptedTimestamps.getValue(country)

                // The expiry is written only while tracking is disallowed, so re-accepting during
                // a valid acceptance keeps the old expiry. With the primary flag off, nothing is
                // stored.
                if (!isTrackingAllowed()) {
                    runBlocking { preferences.putLong(buildAcceptanceKey(country), utcTime) }

                    // CASL Cookie
                    if (COUNTRY_CASL_CANADA.equals(country, ignoreCase = true)) {
                        // Parses the constant header and adds its first cookie to the shared
                        // cookie store for the base URI, when that store exists.
                        HttpCookie.parse(COOKIE_CASL_CANADA_HEADER)?.let {
                            if (it.isNotEmpty() && it[0] != null) {
                                ChoiceData.instance.cookieStoreValue?.add(EnvironmentUrls.baseUri, it[0])
                            }
                        }
                    }

                    // Track the acceptance to the country
                    logCaslAcceptance(country, acceptedTracking)
                }
            }
        } else {
            // Remove acceptance to the country
            runBlocking { preferences.remove(buildAcceptanceKey(country)) }
        }

        // Update the Adobe privacy status
        updatePrivacyStatus()

        // Broadcast a message that the tracking acceptance after making sure all internal processing is complete above
        EventBus.getDefault().postSticky(TrackingConsent.AcceptedTrackingChangedMessage(country, acceptedTracking))
    }

    override fun init() {
        // Applies the status already implied by stored acceptances and the current country.
        updatePrivacyStatus()
    }

    companion object {
        private const val ACCEPTED_PREFERENCE = "tracking.acceptance"
        private const val COUNTRY_CASL_CANADA = "CA"
        private const val COOKIE_CASL_CANADA_HEADER =
            "ChoiceConsentCA=CA; path=/; domain=.lodging.example; Max-Age=31557600"
    }
}
