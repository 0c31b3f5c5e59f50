package app.renletix

import app.firebase.Firebase
import app.guestprofile.GuestProfileFlowService
import location.network.NetworkLocationProvider
import cv.j_2
import cv.p_2
import kotlinx.coroutines.flow.first
import app.io2.h_2

class ActualRokt(
    private val firebase: Firebase,
    private val guestProfileService: GuestProfileFlowService,
    private val networkLocationProvider: NetworkLocationProvider,
    private val logger: j_2 = j_2.e("Rokt"),
): RoktGateway {

    override suspend fun shouldShowRoktPlacement(): Boolean {
        if (!firebase.isEnabled()) return false

        val profile = guestProfileService.profileFlow().first() ?: return false
        val akamaiCountryCode = networkLocationProvider.getCountryCodeSync()?.uppercase()
        val profileAddress = profile.address?.postalCode?.uppercase()
        val partnerShare = profile.communicationPreferences.isPartnerShare

        // Debug messages are only emitted when the logger's minimum severity allows them
        var tag = logger.d()
        if (logger.a().a() <= p_2.Debug) {
            logger.c(p_2.Debug, tag, null, "Akamai Country Code: $akamaiCountryCode")
        }
        tag = logger.d()
        if (logger.a().a() <= p_2.Debug) {
            logger.c(p_2.Debug, tag, null, "Profile Address: $profileAddress")
        }
        tag = logger.d()
        if (logger.a().a() <= p_2.Debug) {
            logger.c(p_2.Debug, tag, null, "Partner Share: $partnerShare")
        }

        return akamaiCountryCode == "" && profileAddress == "" && partnerShare
    }

    override suspend fun createRoktPlacementAttributes(city: String): Map<String, String> {
        val attributes = if (firebase.isEnabled()) {
            buildMap<String, String> {
                put("destcity", city)
                val profile = guestProfileService.profileFlow().first()
                if (profile != null) {
                    put("bluegreenowner", (profile.personalizations["BGO_MEMBER"]?.firstOrNull() == "Enabled").toString())
                    // SHA-256 hex digest of the lowercased e-mail
                    profile.email?.let { put("emailsha256", h_2.d(it.lowercase()).Q().A()) }
                    profile.address?.line1?.let { this.put("zipcode", it) }
                }
            }
        } else {
            mapOf()
        }
        val tag = logger.d()
        if (logger.a().a() <= p_2.Debug) {
            logger.c(p_2.Debug, tag, null, "RoktPlacementAttributes: ${attributes.entries.joinToString { "${it.key}: ${it.value}" }}")
        }
        return attributes
    }
}
