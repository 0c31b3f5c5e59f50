/*
 * Describes a guest's mobile device as a kotlinx serializable record with a fixed serial name and
 * nested notification preferences.
 */
package app.guestprofile2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Text fields default to null and preferences to both flags false, so input missing those keys
 * still decodes.
 */
@Serializable
@SerialName("chi.mobile.service.guestprofile.model.GuestMobileDevice")
data class GuestMobileDevice(
    val address: String? = null,
    val deviceId: String? = null,
    val name: String? = null,
    val modelNumber: String? = null,
    val operatingSystem: String? = null,
    val operatingSystemVersion: String? = null,
    val preferences: GuestMobileDevicePreferences = GuestMobileDevicePreferences()
)
