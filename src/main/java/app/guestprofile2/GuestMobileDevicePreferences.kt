/*
 * Holds a mobile device's two push-notification flags as a serializable record.
 */
package app.guestprofile2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both flags default to false, so absent keys decode as false.
 */
@Serializable
@SerialName("chi.mobile.service.guestprofile.model.GuestMobileDevicePreferences")
data class GuestMobileDevicePreferences(
    val sendMarketingPushNotification: Boolean = false,
    val sendReservationPushNotification: Boolean = false
)
