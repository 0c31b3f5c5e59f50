/*
 * Implements RoktGateway using a Firebase flag, the first guest profile that profileFlow emits and
 * a network-derived country code. shouldShowRoktPlacement checks the flag and the profile before
 * combining country code, postal code and the partner-share preference.
 * createRoktPlacementAttributes builds the string map for a placement. Both methods suspend until
 * the profile flow emits. Debug lines go to Kermit's processLog only when the configured minimum
 * severity is Debug or lower.
 */
package app.renletix

import app.firebase.Firebase
import app.guestprofile.GuestProfileFlowService
import location.network.NetworkLocationProvider
import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import kotlinx.coroutines.flow.first
import okio.ByteString.Companion.encodeUtf8

class ActualRokt(
    private val firebase: Firebase,
    private val guestProfileService: GuestProfileFlowService,
    private val networkLocationProvider: NetworkLocationProvider,
    private val logger: Logger = Logger.withTag("Rokt"),
): RoktGateway {

    override suspend fun shouldShowRoktPlacement(): Boolean {
        // With the flag off, the method returns before reading the profile or the location.
        if (!firebase.isRoktActive()) return false

        // first() takes only the current emission, and a null profile ends the check with false.
        val profile = guestProfileService.profileFlow().first() ?: return false
        val akamaiCountryCode = networkLocationProvider.getCountryCodeSync()?.uppercase()
        val profileAddress = profile.address?.postalCode?.uppercase()
        val partnerShare = profile.communicationPreferences.partnerShare

        // Debug messages are only emitted when the logger's minimum severity allows them
        var tag = logger.tag
        if (logger.config.minSeverity <= Severity.Debug) {
            logger.processLog(Severity.Debug, tag, null, "Akamai Country Code: $akamaiCountryCode")
        }
        tag = logger.tag
        if (logger.config.minSeverity <= Severity.Debug) {
            logger.processLog(Severity.Debug, tag, null, "Profile Address: $profileAddress")
        }
        tag = logger.tag
        if (logger.config.minSeverity <= Severity.Debug) {
            logger.processLog(Severity.Debug, tag, null, "Partner Share: $partnerShare")
        }

        return akamaiCountryCode == "" && profileAddress == "" && partnerShare
    }

    override suspend fun createRoktPlacementAttributes(city: String): Map<String, String> {
        // When the flag is off, the result is an empty map, which is still logged below.
        val attributes = if (firebase.isRoktActive()) {
            buildMap<String, String> {
                // destcity is always present and comes first, because buildMap keeps insertion
                // order.
                put("destcity", city)
                val profile = guestProfileService.profileFlow().first()
                if (profile != null) {
                    // The value is "true" only when the first value under BGO_MEMBER is exactly
                    // "Enabled". A missing key or an empty list gives "false".
                    put("bluegreenowner", (profile.personalizations["BGO_MEMBER"]?.firstOrNull() == "Enabled").toString())
                    // SHA-256 hex digest of the lowercased e-mail
                    profile.email?.let { put("emailsha256", it.lowercase().encodeUtf8().sha256().hex()) }
                    // zipcode is added only when a postal code exists. Unlike the check in
                    // shouldShowRoktPlacement, it is not uppercased here.
                    profile.address?.postalCode?.let { this.put("zipcode", it) }
                }
            }
        } else {
            mapOf()
        }
        val tag = logger.tag
        if (logger.config.minSeverity <= Severity.Debug) {
            logger.processLog(Severity.Debug, tag, null, "RoktPlacementAttributes: ${attributes.entries.joinToString { "${it.key}: ${it.value}" }}")
        }
        return attributes
    }
}
